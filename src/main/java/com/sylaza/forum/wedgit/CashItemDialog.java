/*
 * Builds a dialog that shows up to three tappable text rows from one layout and exposes each row
 * for its text and click listener. Both constructors inflate the layout at once, so the row fields
 * are ready after construction. setTwoTexts, setFirstOnly and setThreeTexts choose how many rows
 * show by hiding the later ones.
 */
package com.sylaza.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylaza.forum.R;
import com.wangjing.utilslibrary.Logger;

/**
 * 自定义样式item的dialog弹窗
 */

public class CashItemDialog extends Dialog {

    /**
     * The three row views are looked up in initViews and stay null until it runs, which both
     * constructors do.
     */
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public CashItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();
    }

    public CashItemDialog(Context context, int themeId) {
        super(context, themeId);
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
        setContentView(R.layout.dialog_custom_cash_item);

        firstText = findViewById(R.id.text_1);
        secondText = findViewById(R.id.text_2);
        thirdText = findViewById(R.id.text_3);

        // Tapping outside the dialog window cancels it.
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

    /**
     * Hides only the third row and leaves the second row's visibility as it was.
     */
    public void setTwoTexts(String text1, String text2) {
        firstText.setText(text1);
        secondText.setText(text2);
        thirdText.setVisibility(View.GONE);
    }

    /**
     * Hides the second and third rows. Only setThreeTexts brings back a row, and then only the
     * third.
     */
    public void setFirstOnly(String text1) {
        firstText.setText(text1);
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }

    /**
     * Makes the third row visible again but leaves the second row's visibility unchanged. It also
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
