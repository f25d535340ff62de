/*
 * Shows a one-time hint about share red packets when the server config switch is 1 and the stored
 * flag says the hint has not been shown yet. The dialog opens on the top activity. Its confirm
 * button opens the explanation page under the host URL; cancel only closes it.
 */
package com.sylaza.forum.util;

import android.app.Activity;
import android.view.View;

import com.sylaza.forum.R;
import com.wangjing.utilslibrary.AppContext;
import com.wangjing.utilslibrary.ResUtils;

import com.qianfanyun.skinlibrary.ConfigProvider;
import dialog.TipDialog;
import prefs.SpUtils;

public class RedPacketHintDialog {
    public static void showIfNeeded() {
        if (!SpUtils.getInstance().getBoolean("share_red_packet_hint", false) && ConfigProvider.getInstance().getShareRedPacketSwitch() == 1) {
            Activity activity = AppContext.getTopActivity();
            if (activity != null) {
                final TipDialog dialog = new TipDialog(activity);
                //加载提示文字
                dialog.showInfo("设置分享红包", "在发布的内容中，设置红包促进内容分享", "查看详情", "我知道了");
                dialog.getTitleView().getPaint().setFakeBoldText(true);
                //查看详情
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AgreementUtils.openUrl(activity, ResUtils.getString(R.string.host) + "html/package_explain.php", null);
                        dialog.dismiss();
                    }
                });
                //我知道了
                dialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The flag is stored as soon as the dialog is built, so the hint never returns
                // even if the user ignores it. With no top activity the flag stays false, and a
                // later call can try again.
                SpUtils.getInstance().putBoolean("share_red_packet_hint", true);
            }
        }
    }
}
