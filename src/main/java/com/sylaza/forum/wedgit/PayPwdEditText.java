/*
 * PIN-style field made of a hidden EditText that holds the digits and a row of equal-width
 * TextViews that show them. initStyle builds both, and it must run before getEditText, refreshText
 * or clearText, because editText is null until then. This class sets no text listener, so the
 * boxes change only when refreshText is called; clearText empties the EditText and then refreshes.
 */
package com.sylaza.forum.wedgit;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wangjing.utilslibrary.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A password field shown as a row of boxes, one per digit of its hidden EditText; refreshText
 * copies the text into the boxes (masked).
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    private final List<TextView> boxes = new ArrayList<>();

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the field: bgRes behind the row, length boxes split by lines lineWidth dp wide, digits
     * in textColorRes at textSize sp. The EditText takes at most length digits.
     */
    public void initStyle(int bgRes, int length, float lineWidth, int lineColorRes, int textColorRes, int textSize) {
        // Removing the old views and boxes first lets initStyle run again with a new style or
        // length without adding a second row.
        removeAllViews();
        boxes.clear();
        editText = new EditText(getContext());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        // INVISIBLE keeps the EditText in the layout, unlike GONE, while the row added after it
        // draws on top.
        editText.setVisibility(View.INVISIBLE);
        addView(editText);

        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundResource(bgRes);
        int lineColor = ContextCompat.getColor(getContext(), lineColorRes);
        // The int result can round a thin line down to 0 px; the floor of 1 keeps every divider
        // visible.
        int lineWidthPx = Math.max(1, DisplayUtil.dp2px(getContext(), lineWidth));
        for (int i = 0; i < length; i++) {
            // Dividers go only between boxes, so 6 boxes get 5 lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(lineColor);
                row.addView(line, new LinearLayout.LayoutParams(lineWidthPx, LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
            box.setTextSize(textSize);
            box.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Width 0 with weight 1 splits the space the lines leave equally among the boxes.
            row.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            boxes.add(box);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public void refreshText() {
        String text = editText.getText().toString();
        for (int i = 0; i < boxes.size(); i++) {
            // For example, text "12" with 6 boxes fills boxes 0 and 1 and blanks boxes 2 to 5; the
            // password transformation shows each digit as a dot.
            boxes.get(i).setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    public void clearText() {
        editText.setText("");
        refreshText();
    }
}
