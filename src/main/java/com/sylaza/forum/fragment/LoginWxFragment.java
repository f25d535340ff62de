/*
 * Shows the WeChat login screen, and falls back to account-password login when the WeChat app is
 * not installed. getLayoutId reads the login style and picks a layout. initViews then sets the
 * button text and the privacy checkbox according to whether WeChat is installed. onClick drives
 * the rest: it toggles the privacy flag and icon, opens the agreements, and starts a WeChat login
 * only once privacy is accepted, either already or through a dialog. Clicks on the close view, the
 * privacy link and the checkbox arrive through the binding; the login button, the more link and
 * the service link are wired in initViews.
 */
package com.sylaza.forum.fragment;

import app.dialog.PrivacyDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.sylaza.forum.R;
import com.sylaza.forum.activity.LoginActivity;
import com.sylaza.forum.util.AgreementUtils;
import com.sylaza.forum.util.LoginBackgroundUtils;
import com.sylaza.forum.util.ThirdPartyLogin;
import com.sylaza.forum.wedgit.Button.VariableStateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.PackageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_login)
    public VariableStateButton btnLogin;
    @BindView(R.id.tv_login_more)
    public TextView tvLoginMore;
    @BindView(R.id.giv_bg)
    public ImageView givBg;
    @BindView(R.id.tv_service)
    public TextView tvService;
    @BindView(R.id.tv_privacy)
    public TextView tvPrivacy;
    @BindView(R.id.iv_select_privacy_loginwx)
    public ImageView iv_privacy;
    /**
     * Starts false for each new instance. Only a checkbox click or the dialog's OK sets it to
     * true.
     */
    public boolean privacyChecked = false;
    /**
     * Null until a WeChat login starts, which is why onDestroy checks it before dismissing the
     * progress.
     */
    public ThirdPartyLogin shareHelper;
    /**
     * Overwritten in getLayoutId. With "1", icons stay untinted and the no-background layout is
     * used; any other value tints icons white.
     */
    public String loginStyle = "1";

    public static LoginWxFragment newInstance(Bundle bundle) {
        LoginWxFragment fragment = new LoginWxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Hides any progress still shown by a login started from this screen before the fragment
        // goes away.
        if (shareHelper != null) {
            shareHelper.dismissProgress();
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.tv_privacy, R.id.rl_finish, R.id.iv_select_privacy_loginwx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_privacy:
                AgreementUtils.openPrivacyPolicy(context);
                break;
            case R.id.iv_select_privacy_loginwx:
                // Flips the flag and swaps the icon to match, tinting it white for styles other
                // than "1". This is the same rule initViews uses.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(loginStyle)) {
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                    }
                }
                break;
            case R.id.tv_service:
                AgreementUtils.openServiceAgreement(context);
                break;
            case R.id.btn_login:
                // When WeChat is absent, initViews gives the button the account-password label.
                // Matching that text sends the tap to account login instead of WeChat.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    openAccountLogin();
                } else if (!privacyChecked) {
                    // Terms must be accepted in the dialog before the WeChat login starts
                    new PrivacyDialog(context).showWithOkListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // Marks privacy as accepted and updates the icon before the login
                            // starts, so a later tap skips the dialog.
                            privacyChecked = true;
                            if ("1".equals(loginStyle)) {
                                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                            } else {
                                iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context,
                                        R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
                            }
                            // Boolean.valueOf is true only for "true", ignoring case. A resource
                            // of "true" therefore passes false as the third argument, and any
                            // other text passes true.
                            String isDirectLogin = getString(R.string.support_sso_weixin);
                            shareHelper = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, context,
                                    !Boolean.valueOf(isDirectLogin), getActivity());
                            shareHelper.startPlatformLogin();
                            return null;
                        }
                    });
                } else {
                    // Privacy was already accepted, so the WeChat login starts directly with the
                    // same arguments as the dialog path.
                    String isDirectLogin = getString(R.string.support_sso_weixin);
                    shareHelper = new ThirdPartyLogin(SHARE_MEDIA.WEIXIN, context,
                            !Boolean.valueOf(isDirectLogin), getActivity());
                    shareHelper.startPlatformLogin();
                }
                break;
            case R.id.tv_login_more:
                openAccountLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces this screen with the account-password LoginFragment and hands it the same arguments
     * this fragment received.
     */
    public final void openAccountLogin() {
        replaceFragment(LoginFragment.newInstance(getArguments()));
    }

    @Override
    public int getLayoutId() {
        // Sets loginStyle as a side effect. initViews and onClick read it to decide icon tinting.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)) {
            return R.layout.fragment_login_wx_nobg;
        }
        return R.layout.fragment_login_wx;
    }

    @Override
    public void initViews() {
        // Without WeChat, the checkbox and the more link are hidden, and the button itself becomes
        // the account-password entry.
        if (!PackageUtils.isAppInstalled(context, getString(R.string.wechat_package_name))) {
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        } else {
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            if ("1".equals(loginStyle)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context,
                        R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
            }
        }
        LoginBackgroundUtils.setLoginBackground(givBg);
        // These three views are not in the @OnClick list, so this fragment becomes their plain
        // listener here.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }
}
