package com.sylaza.forum.wedgit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.qianfanyun.base.entity.QfAdEntity;
import com.sylaza.forum.MyApplication;
import com.sylaza.forum.R;
import com.wangjing.utilslibrary.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WidgetDialogsTest {
    private final Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void itemDialogVariants() {
        CustomItemDialog dialog = new CustomItemDialog(activity);
        int[] clicks = {0};
        dialog.setFirstClickListener(v -> clicks[0] += 1);
        dialog.setThirdClickListener(v -> clicks[0] += 10);
        dialog.setFirstOnly("拍照");
        assertEquals(View.GONE, dialog.getSecondText().getVisibility());
        dialog.setAllTexts("一", "二", "三", Color.RED, 18);
        assertEquals(Color.RED, dialog.getThirdText().getCurrentTextColor());
        assertEquals(DisplayUtil.dp2px(activity, 48), dialog.getFirstText().getMinHeight());
        dialog.getFirstText().performClick();
        dialog.getThirdText().performClick();
        assertEquals(11, clicks[0]);

        CashItemDialog cash = new CashItemDialog(activity);
        cash.setTwoTexts("微信", "支付宝");
        cash.setSecondClickListener(v -> clicks[0] = 0);
        cash.getSecondText().performClick();
        assertEquals(View.GONE, cash.getThirdText().getVisibility());
        assertEquals(0, clicks[0]);
    }

    @Test
    public void logoutAndInputDialogs() {
        LogoutDialog logout = new LogoutDialog(activity);
        logout.showTwoButtons("退出", "确定退出登录？", "退出", "取消");
        assertTrue(logout.isShowing());
        logout.showOneButton("已退出", "好");
        assertEquals("退出", logout.titleView.getText().toString());
        assertEquals(View.GONE, logout.getCancelButton().getVisibility());

        InputDialog input = new InputDialog(activity);
        input.inputView.setText("新昵称");
        input.showButtons("确定", "取消");
        assertTrue(input.isShowing());
        assertEquals("新昵称", input.getInputText());
    }

    @Test
    public void globalAdDialog() throws Exception {
        GlobalAdDialog dialog = new GlobalAdDialog(activity, 1080, 600);
        assertEquals(DisplayUtil.dp2px(activity, 275), dialog.getAdImage().getLayoutParams().width);
        assertEquals(DisplayUtil.dp2px(activity, 152), dialog.getAdImage().getLayoutParams().height);

        QfAdEntity ad = new QfAdEntity();
        ad.setAdContentType(1);
        ad.setShow_ad(1);
        ad.setTag_text("推广");
        dialog.showAd("", ad);
        assertTrue(MyApplication.ismGlobalAdOpen());
        assertNull(dialog.getAdImage().getDrawable());
        assertEquals(View.VISIBLE, dialog.smartAdTag.getVisibility());
        assertEquals("推广", ((TextView) dialog.smartAdTag.getChildAt(0)).getText().toString());
        dialog.dismiss();
        assertFalse(MyApplication.ismGlobalAdOpen());

        File png = File.createTempFile("global_ad", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        ad.setAdContentType(0);
        dialog.showAd(png.toURI().toString(), ad);
        assertEquals("广告", dialog.adTagText.getText().toString());
        assertEquals(activity.getColor(R.color.color_c3c3c3), ((ColorDrawable) dialog.getAdImage().getDrawable()).getColor());
        for (int i = 0; i < 100 && !(dialog.getAdImage().getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(4, ((BitmapDrawable) dialog.getAdImage().getDrawable()).getBitmap().getWidth());
        dialog.dismiss();
    }

    @Test
    public void toast() {
        ToastUtil.getInstance().showToast(activity, "已保存");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已保存", ((TextView) toast.getView().findViewById(R.id.mytoastTv)).getText().toString());
        ToastUtil.getInstance().cancelToast();
        assertTrue(shadowOf(toast).isCancelled());
    }
}
