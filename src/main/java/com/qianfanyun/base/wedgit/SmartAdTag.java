/*
 * Builds both children in code rather than from a layout: small white text on a translucent dark
 * strip, then a close icon. setAdTag fills in the text and the close action, and
 * setCloseVisibility shows or hides only the icon.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An ad label: the tag text and a close button.
 */
public class SmartAdTag extends LinearLayout {
    private final TextView tagView;
    private final ImageView closeView;

    public SmartAdTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // ARGB colour: black at alpha 0x66, about 40% opaque.
        setBackgroundColor(0x66000000);
        tagView = new TextView(context);
        tagView.setTextColor(0xFFFFFFFF);
        // The size is in scaled pixels, the unit that setTextSize(float) uses.
        tagView.setTextSize(10);
        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(tagView);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdTag(String tag, OnClickListener onClose) {
        tagView.setText(tag);
        closeView.setOnClickListener(onClose);
    }

    public void setCloseVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }
}
