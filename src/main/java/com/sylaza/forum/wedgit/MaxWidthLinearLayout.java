package com.sylaza.forum.wedgit;

import android.content.Context;
import android.widget.LinearLayout;

import com.wangjing.utilslibrary.DisplayUtil;

/**
 * 实现LinearLayout最大宽度限制
 */

public class MaxWidthLinearLayout extends LinearLayout {
    public int maxWidth;
    /**
     * Read once at construction; later changes in screen width are not picked up here.
     */
    public int screenWidth;

    public MaxWidthLinearLayout(Context context) {
        super(context);
        screenWidth = DisplayUtil.getScreenWidth(context);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * 设置 percent为站屏幕的百分比
     *
     * @param percent 0.几
     */
    public void setMaxWidthPercent(float percent) {
        // For example, a 1080 px wide screen and percent 0.8 give a cap of 864 px.
        this.maxWidth = (int) (screenWidth * percent);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 0 means no cap.
        if (maxWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY) {
                if (widthSize > maxWidth) {
                    widthSize = maxWidth;
                }
            }
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                widthSize = maxWidth;
                widthMode = MeasureSpec.AT_MOST;
            }
            if (widthMode == MeasureSpec.AT_MOST) {
                if (widthSize > maxWidth) {
                    widthSize = maxWidth;
                }
            }
            // The measure mode is kept and only the size is capped. An EXACTLY spec still gets an
            // exact width, just no wider than maxWidth; an UNSPECIFIED one becomes at most maxWidth.
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), heightMeasureSpec);
        }

    }
}
