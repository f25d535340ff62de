/*
 * Shows short toasts centred on the screen with a custom layout, through one lazily created shared
 * instance. Each showToast builds a new Toast and stores it, so cancelToast cancels only the most
 * recently shown one.
 */
package com.sylaza.forum.wedgit;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sylaza.forum.R;

/**
 * 调用自定义toast显示Toast
 */
public class ToastUtil {
    public static ToastUtil instance;
    public Toast toast;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    //取消Toast显示
    public void cancelToast() {
        // Does nothing if no toast has been shown yet.
        if (toast != null) {
            toast.cancel();
        }
    }

    //显示Toast
    public void showToast(Context context, String content) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView mytoastTv = toastRoot.findViewById(R.id.mytoastTv);
        mytoastTv.setText(content);
        // The layout is inflated with the given context, while the Toast itself is built on the
        // application context.
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }


}
