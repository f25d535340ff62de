package com.sylaza.forum.wedgit;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View.MeasureSpec;
import android.view.animation.Transformation;

import com.wangjing.utilslibrary.AppContext;
import com.wangjing.utilslibrary.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private static int measuredWidth(MaxWidthLinearLayout layout) {
        layout.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), 0);
        return layout.getMeasuredWidth();
    }

    @Test
    public void maxWidthLinearLayout() {
        MaxWidthLinearLayout layout = new MaxWidthLinearLayout(AppContext.getContext());
        assertEquals(1000, measuredWidth(layout));
        layout.setMaxWidth(300);
        assertEquals(300, measuredWidth(layout));
        layout.setMaxWidthPercent(0.5f);
        assertEquals(DisplayUtil.getScreenWidth(AppContext.getContext()) / 2, measuredWidth(layout));
    }

    @Test
    public void verticalImageSpan() {
        Paint paint = new Paint();
        paint.setTextSize(40);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int baseline = -fm.ascent, bottom = fm.descent - fm.ascent;
        float[] top = new float[1];
        Canvas canvas = new Canvas() {
            public void translate(float dx, float dy) {
                top[0] = dy;
            }
        };
        int[] alignments = {0, 1, VerticalImageSpan.ALIGN_CENTER}; // bottom, baseline, centre
        int[] tops = {bottom - 20, baseline - 20, (bottom - 20) / 2};
        for (int i = 0; i < 3; i++) {
            ColorDrawable drawable = new ColorDrawable();
            drawable.setBounds(0, 0, 20, 20);
            new VerticalImageSpan(drawable, alignments[i]).draw(canvas, "字", 0, 1, 0, 0, baseline, bottom, paint);
            assertEquals(tops[i], top[0], 1);
        }
    }

    @Test
    public void bezierAndCircle() {
        assertEquals(new Point(75, 25), new BezierPointEvaluator(new Point(100, 0)).evaluate(0.5f, new Point(0, 0), new Point(100, 100)));
        Transformation t = new Transformation();
        new CircleTranslateAnimation(30, 360).applyTransformation(0.25f, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        assertArrayEquals(new float[]{1, 0, 0, 0, 1, 30, 0, 0, 1}, values, 0);
    }
}
