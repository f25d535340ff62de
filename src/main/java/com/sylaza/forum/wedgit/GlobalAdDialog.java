/*
 * Shows an advert dialog. Its image box is sized from the screen width and a design width, and
 * then showAd loads the image and picks which ad label to show. The constructor stores both widths
 * and sizes the image at once. showAd fills in the content and then shows the dialog. show and
 * dismiss are overridden to keep a flag in MyApplication matching whether the dialog is open.
 */
package com.sylaza.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.QfAdEntity;
import com.qianfanyun.base.wedgit.SmartAdTag;
import com.sylaza.forum.MyApplication;
import com.sylaza.forum.R;
import com.wangjing.utilslibrary.DisplayUtil;
import com.wangjing.utilslibrary.NavigationBarUtil;
import com.wangjing.utilslibrary.RomUtil;
import com.wangjing.utilslibrary.StringUtil;

import image.ImageLoader;
import image.ImageOptions;

public class GlobalAdDialog extends Dialog {

    public ImageView closeButton;
    public ImageView adImage;
    public TextView adTagText;
    public SmartAdTag smartAdTag;
    public int screenWidth;
    public int designWidth;
    public Context context;

    public GlobalAdDialog(Context context, int screenWidth, int designWidth) {
        super(context, R.style.DialogTheme);
        this.screenWidth = screenWidth;
        this.designWidth = designWidth;
        this.context = context;
        initViews();
    }

    public ImageView getAdImage() {
        return adImage;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public final void initViews() {
        setContentView(R.layout.dialog_global_ad);
        // Outside taps do not close the advert. The close button is handed to the caller through
        // getCloseButton.
        setCanceledOnTouchOutside(false);
        closeButton = findViewById(R.id.btn_close);
        adImage = findViewById(R.id.sdv_image);
        adTagText = findViewById(R.id.tv_ad_tag);
        smartAdTag = findViewById(R.id.smart_ad_tag);
        try {
            // ratio is taken before screenWidth is capped, so it keeps the real proportion of
            // screen to design width.
            float ratio = 1.0f * screenWidth / designWidth;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
            // Caps the width used for sizing at 550. This also overwrites the screenWidth field.
            if (screenWidth > 550) {
                screenWidth = 550;
            }
            // Example: a screen width of 1080 and a design width of 750 give ratio 1.44. The width
            // is capped to 550, so h = 550 / 1.44 ≈ 381.9, which is below either height cap.
            float h = screenWidth / ratio;
            // 图片高度上限
            float maxHeight = !NavigationBarUtil.hasNavigationBar(context)
                    || (RomUtil.canHideNavigationBar() && NavigationBarUtil.isNavigationBarHidden(context)) ? 1500 : 1400;
            float defaultWidth;
            // When h exceeds the cap, the width becomes ratio × maxHeight and h is clamped to the
            // cap. Otherwise the capped screen width is used.
            if (h > maxHeight) {
                defaultWidth = ratio * maxHeight;
                h = maxHeight;
            } else {
                defaultWidth = screenWidth;
            }
            // Each size is truncated to int, halved with integer division, and then converted from
            // dp to pixels. In the example above the height becomes 381 / 2 = 190 dp and the width
            // 550 / 2 = 275 dp.
            layoutParams.height = DisplayUtil.dp2px(context, (int) h / 2);
            layoutParams.width = DisplayUtil.dp2px(context, (int) defaultWidth / 2);
            adImage.setLayoutParams(layoutParams);

        } catch (Exception e) {
            // Any exception during sizing is only printed, and the dialog is still built.
            e.printStackTrace();
        }
    }

    /**
     * An empty image address skips loading and leaves the image view as it was. adData must not be
     * null.
     */
    public void showAd(String adImg, QfAdEntity adData) {
        if (!StringUtil.isEmpty(adImg)) {
            ImageLoader.INSTANCE.loadImage(adImage, adImg, ImageOptions.Companion.builder().placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).crossFade(true).build());
        }
        // Content type 1 uses the SmartAdTag with its own tag text and with its close control
        // hidden. Any other type uses the plain text tag with fixed text. In both branches,
        // show_ad == 1 decides whether the chosen tag is visible, and the other tag is hidden.
        if (adData.getAdContentType() == 1) {
            adTagText.setVisibility(View.GONE);
            if (adData.getShow_ad() == 1) {
                smartAdTag.setVisibility(View.VISIBLE);
            } else {
                smartAdTag.setVisibility(View.GONE);
            }
            smartAdTag.setAdTag(adData.getTag_text(), null);
            smartAdTag.setCloseVisibility(View.GONE);
        } else {
            smartAdTag.setVisibility(View.GONE);
            if (adData.getShow_ad() == 1) {
                adTagText.setVisibility(View.VISIBLE);
            } else {
                adTagText.setVisibility(View.GONE);
            }
            adTagText.setText("广告");
        }
        // Showing goes through the overridden show, which sets the global open flag.
        this.show();
    }

    @Override
    public void show() {
        super.show();
        // The flag is set after the dialog is shown and cleared after it is dismissed.
        MyApplication.setmGlobalAdOpen(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        MyApplication.setmGlobalAdOpen(false);
    }
}
