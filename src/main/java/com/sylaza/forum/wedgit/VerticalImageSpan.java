package com.sylaza.forum.wedgit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class VerticalImageSpan extends ImageSpan {

    /**
     * Added alongside ImageSpan's own ALIGN_BOTTOM (0) and ALIGN_BASELINE (1).
     */
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    public VerticalImageSpan(Drawable b) {
        super(b);
    }

    public VerticalImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    // Cache of the last referenced Drawable
    public WeakReference<Drawable> mDrawableRef;

    /**
     * Returns the drawable in use for display, and caches information which can be
     * reused in the case of redraw or re-measure.
     *
     * @return the drawable in use for display
     */
    public final Drawable getCachedDrawable() {
        // Held weakly so the span does not keep the drawable alive. Once the reference is cleared,
        // the drawable is fetched again with getDrawable.
        final WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        // save/restore keeps the translate from affecting later drawing on the canvas.
        canvas.save();

        // Starts with the drawable's bottom on the line bottom. For example, bottom 100 and a
        // bounds bottom of 40 give 60.
        int bTop = bottom - b.getBounds().bottom;

        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Raises it by the descent so its bottom sits on the baseline.
            bTop -= paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            // Centres the drawable on the text, between ascent and descent around the baseline y.
            // Any other alignment value stays bottom-aligned.
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            bTop = y + (fm.ascent + fm.descent - b.getBounds().bottom) / 2;
        }

        canvas.translate(x, bTop);
        b.draw(canvas);
        canvas.restore();
    }
}
