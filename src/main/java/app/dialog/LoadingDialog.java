/*
 * A progress dialog with a custom layout. Its message text, size, color and background dimming are
 * held in fields before the dialog is built. The setters only store values; initView reads them
 * once, from onCreate, which the platform runs the first time the dialog is shown. Setters called
 * after that first show therefore do not reach the views.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylaza.forum.R;

public class LoadingDialog extends ProgressDialog {
    public boolean dimBackground = false;
    public String message = "";
    /**
     * Passed to TextView.setTextSize, which treats it as scaled pixels.
     */
    public int messageSize = 12;
    public int messageColor = Color.parseColor("#9a9b98");

    public final void initView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.progress_dialog);

        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);

            // When the flag is set, dimming behind the window is turned off and the layout's root
            // background is made transparent.
            if(dimBackground) {
                // 取消背景昏暗
                getWindow().getAttributes().dimAmount = 0.0f;
                // 父容器背景透出
                findViewById(com.qianfan.baidu.R.id.root).setBackgroundColor(Color.TRANSPARENT);
            }

            TextView textLoadingText = findViewById(R.id.tv_load_dialog);
            // With an empty message, the default, the text view is left as the layout defines it;
            // otherwise it is shown with the stored text, size and color.
            if (!TextUtils.isEmpty(message)) {
                textLoadingText.setVisibility(View.VISIBLE);
                textLoadingText.setText(message);
                textLoadingText.setTextSize(messageSize);
                textLoadingText.setTextColor(messageColor);

            }
        }
    }

    /**
     * 设置背景昏暗度
     */
    public void enableDimBackground() {
        // Only stores the flag, which initView uses to turn dimming off, so it must be called
        // before the first show.
        dimBackground = true;
    }


    /**
     * Overrides ProgressDialog.setMessage so the text only reaches the custom layout's text view,
     * and only through initView.
     */
    public void setMessage(String s) {
        message = s;
    }

    public void setMessageWithStyle(String s, int size, int color) {
        message = s;
        messageSize = size;
        messageColor = color;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(getContext());
    }


    @Override
    public void show() {
        super.show();
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context) {
        // Uses the app's progress dialog style; the other constructor accepts any theme.
        super(context, R.style.MyProgressDialog);
    }
}
