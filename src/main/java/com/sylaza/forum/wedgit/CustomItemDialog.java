/*
 * Builds a dialog of up to three tappable text rows plus a divider view. It keeps the Context so
 * that setAllTexts can convert 48 dp to pixels. The constructors inflate the layout immediately,
 * so the rows can be used after construction. The set…Texts methods pick how many rows show by
 * hiding the later ones. setAllTexts also restyles every row and makes the dialog ignore taps
 * outside it.
 */
package com.sylaza.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sylaza.forum.R;
import com.wangjing.utilslibrary.DisplayUtil;
import com.wangjing.utilslibrary.Logger;

/**
 * 自定义样式item的dialog弹窗
 */

public class CustomItemDialog extends Dialog {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    /**
     * Kept so setAllTexts can turn 48 dp into pixels for the height of the first row.
     */
    public Context context;
    public View divider;

    public CustomItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initViews();
    }

    public CustomItemDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
        initViews();
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getThirdText() {
        return thirdText;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_custom_item);

        firstText = findViewById(R.id.text_1);
        secondText = findViewById(R.id.text_2);
        thirdText = findViewById(R.id.text_3);
        // divider_2 is changed only by setAllTexts, which makes it visible.
        divider = findViewById(R.id.divider_2);

        setCanceledOnTouchOutside(true);
    }

    public void setFirstClickListener(View.OnClickListener listener) {
        firstText.setOnClickListener(listener);
    }

    public void setSecondClickListener(View.OnClickListener listener) {
        secondText.setOnClickListener(listener);
    }

    public void setThirdClickListener(View.OnClickListener listener) {
        thirdText.setOnClickListener(listener);
    }

    public void setTwoTexts(String text1, String text2) {
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setVisibility(View.GONE);
    }

    public void setAllTexts(String text1, String text2, String text3, int color, float textSize) {
        // Fixes the first row at 48 dp high with no padding and centred text. The other rows keep
        // their layout styling apart from colour and size.
        firstText.setHeight(DisplayUtil.dp2px(context, 48.0f));
        firstText.setPadding(0, 0, 0, 0);
        firstText.setGravity(Gravity.CENTER);
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setText(text3);
        firstText.setTextColor(color);
        secondText.setTextColor(color);
        thirdText.setTextColor(color);
        // textSize goes to TextView.setTextSize(float), which reads it as sp.
        firstText.setTextSize(textSize);
        secondText.setTextSize(textSize);
        thirdText.setTextSize(textSize);
        divider.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);
        // Unlike the other setters, this turns off the cancel-on-outside-touch that initViews
        // turned on.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Hides rows two and three. setAllTexts and setThreeTexts later show only the third row again.
     */
    public void setFirstOnly(String text1) {
        firstText.setText(text1);
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }

    /**
     * Shows the third row again but leaves the second row and the divider as they are. It also
     * logs the first text and the first row view.
     */
    public void setThreeTexts(String text1, String text2, String text3) {
        Logger.e("morton_test", "first: " + text1);
        Logger.e("morton_test", "item1: " + firstText);
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setText(text3);
        thirdText.setVisibility(View.VISIBLE);
    }


}
