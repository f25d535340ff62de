/*
 * A bottom payment dialog that collects a password through its own on-screen number pad. The
 * constructor inflates the layout, pins it to the bottom at screen width and ignores outside taps.
 * initViews then finds the views, styles the password field and routes every button's click to
 * this dialog's onClick. Digit and delete taps go through inputDigit, which rewrites the field's
 * text; close and forgot-password taps dismiss, and every dismiss clears what was typed. Callers
 * read the entry through getPasswordEditText and set the displayed amount with setMoney or
 * setMoneyText.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfan.baidu.R;
import com.qianfanyun.base.util.IntentUtil;
import com.sylaza.forum.wedgit.PayPwdEditText;
import com.wangjing.utilslibrary.DisplayUtil;

public class PayPasswordDialog extends Dialog implements View.OnClickListener {
    public LinearLayout rootView;
    public LinearLayout closeLayout;
    public PayPwdEditText passwordEditText;
    public TextView forgetPasswordText;
    public TextView[] numberButtons;
    public ImageView deleteButton;
    public String inputText = "";
    public Context context;
    public TextView moneyText;

    public PayPasswordDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(com.sylaza.forum.R.layout.dialog_my_pay, null);
        setContentView(rootView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        // 宽度占满全屏，高度自适应
        dialogWindow.setLayout(DisplayUtil.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside taps are ignored, so the close row, the forgot-password link or the default
        // cancel behavior are the in-dialog ways out.
        setCanceledOnTouchOutside(false);
        initViews();
    }


    public PayPwdEditText getPasswordEditText() {
        return passwordEditText;
    }

    public final void initViews() {
        moneyText =  rootView.findViewById(R.id.tv_money);
        closeLayout = rootView.findViewById(com.sylaza.forum.R.id.ll_close);
        passwordEditText = rootView.findViewById(com.sylaza.forum.R.id.ppe_pwd);
        forgetPasswordText =  rootView.findViewById(com.sylaza.forum.R.id.tv_find_password);

        // Index i holds the button for digit i; bindClickListeners walks this array, so every slot
        // must be filled before it runs.
        numberButtons = new TextView[10];
        numberButtons[0] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_0);
        numberButtons[1] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_1);
        numberButtons[2] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_2);
        numberButtons[3] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_3);
        numberButtons[4] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_4);
        numberButtons[5] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_5);
        numberButtons[6] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_6);
        numberButtons[7] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_7);
        numberButtons[8] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_8);
        numberButtons[9] = rootView.findViewById(com.sylaza.forum.R.id.tv_text_9);
        deleteButton = rootView.findViewById(com.sylaza.forum.R.id.iv_text_delete);

        passwordEditText.initStyle(com.sylaza.forum.R.drawable.edit_num_bg, 6, 0.33f, R.color.color_999999, R.color.color_222222, 30);

        bindClickListeners();
    }

    public final void bindClickListeners() {
        closeLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // One listener serves all keys; onClick tells them apart by view id.
        for (TextView button : numberButtons) {
            button.setOnClickListener(this);
        }
        forgetPasswordText.setOnClickListener(this);
    }


    public final void resetPassword() {
        passwordEditText.clearText();
    }

    @Override
    public void dismiss() {
        // Clearing before the superclass dismiss means the next show starts empty, whichever path
        // closed the dialog.
        resetPassword();
        super.dismiss();
    }

    public void setMoney(float amount){
        // Two decimal places after the yuan sign, so 12.5 shows as "￥12.50" and 3 as "￥3.00".
        moneyText.setText(String.format("￥%.2f",amount));
    }

    /**
     * Shows the text exactly as given, with no currency sign or number formatting.
     */
    public void setMoneyText(String text){
        moneyText.setText(text);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Each digit button maps to its own digit; delete maps to -1, which inputDigit treats as
        // removing the last character.
        if (id == com.sylaza.forum.R.id.tv_text_0) {
            inputDigit(0);
        } else if (id == com.sylaza.forum.R.id.tv_text_1) {
            inputDigit(1);
        } else if (id == com.sylaza.forum.R.id.tv_text_2) {
            inputDigit(2);
        } else if (id == com.sylaza.forum.R.id.tv_text_3) {
            inputDigit(3);
        } else if (id == com.sylaza.forum.R.id.tv_text_4) {
            inputDigit(4);
        } else if (id == com.sylaza.forum.R.id.tv_text_5) {
            inputDigit(5);
        } else if (id == com.sylaza.forum.R.id.tv_text_6) {
            inputDigit(6);
        } else if (id == com.sylaza.forum.R.id.tv_text_7) {
            inputDigit(7);
        } else if (id == com.sylaza.forum.R.id.tv_text_8) {
            inputDigit(8);
        } else if (id == com.sylaza.forum.R.id.tv_text_9) {
            inputDigit(9);
        } else if (id == com.sylaza.forum.R.id.iv_text_delete) {
            inputDigit(-1);
        } else if (id == com.sylaza.forum.R.id.ll_close){
            dismiss();
        } else if(id == com.sylaza.forum.R.id.tv_find_password){
            // Opens the find-password screen, then closes this dialog, which also clears any
            // partial entry.
            IntentUtil.startFindPassword(context);
            dismiss();
        }
    }



    // 负数表示删除最后一位
    public final void inputDigit(int digit) {
        // The field's current text is the only record of the entry; each tap rebuilds it from that
        // text.
        String text = passwordEditText.getEditText().getText().toString();
        String newText;
        if (digit < 0) {
            // Deleting from an empty field does nothing and skips the refresh below.
            if(TextUtils.isEmpty(text)) {
                return;
            }
            // Example: "123" becomes "12".
            newText = text.substring(0, text.length()-1);
        }
        else {
            // Example: "12" followed by digit 5 becomes "125".
            newText = text + String.valueOf(digit);
        }
        passwordEditText.getEditText().setText(newText);
        // refreshText follows every change written here, after the new text is set.
        passwordEditText.refreshText();
    }

}
