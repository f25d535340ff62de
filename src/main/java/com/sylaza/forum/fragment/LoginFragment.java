/*
 * Login screen fragment for account and password: it inflates fragment_login, and the clicks it
 * handles all go to one onClick that switches on the view id. That switch opens the service or
 * privacy page, flips the privacy flag and its icon, closes the screen through the activity's back
 * handling, or starts QQ, WeChat or Weibo sign-in through ThirdLoginHelper.
 */
package com.sylaza.forum.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qianfanyun.base.BaseFragment;
import com.sylaza.forum.R;
import com.sylaza.forum.util.AgreementUtils;
import com.sylaza.forum.util.ThirdLoginHelper;
import com.sylaza.forum.wedgit.Button.VariableStateButton;
import com.sylaza.forum.wedgit.ClearableEditText;
import com.sylaza.forum.wedgit.WarningView;

/**
 * Account and password login; its views are bound by LoginFragment_ViewBinding.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    public VariableStateButton btnLogin;
    public ImageView btnQq;
    public ImageView btnWeibo;
    public ImageView btnWeixin;
    public ClearableEditText etUserName;
    public ClearableEditText etPassword;
    public TextView tvRegister;
    public TextView tvForget;
    public RelativeLayout rlThirdloginTip;
    public LinearLayout llThird;
    public LinearLayout linearName;
    public ImageView imageDropdown;
    public RelativeLayout rlDrop;
    public TextView tvSmsLogin;
    public WarningView warningView;
    public LinearLayout llInputPassword;
    public VariableStateButton tvService;
    public VariableStateButton tvPrivacy;
    public TextView tvDescPrivacy;
    public ImageView iv_privacy;
    public ImageView givBg;
    /**
     * Starts false and is flipped by each iv_select_privacy_login click; in this class its value
     * only picks the icon.
     */
    public boolean privacyChecked = false;

    /**
     * The given bundle becomes the arguments as is; a null bundle leaves the fragment without
     * arguments.
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initViews() {
        // The binding routes no clicks for these three; they go to the same onClick.
        btnQq.setOnClickListener(this);
        btnWeixin.setOnClickListener(this);
        btnWeibo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                // getActivity returns null once the fragment is detached, so the back press is
                // skipped then instead of failing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_service:
                AgreementUtils.openServiceAgreement(context);
                break;
            case R.id.tv_privacy:
                AgreementUtils.openPrivacyPolicy(context);
                break;
            case R.id.iv_select_privacy_login:
                // Each click flips the flag first and then redraws the icon from the new value, so
                // the flag and the icon stay in step.
                privacyChecked = !privacyChecked;
                iv_privacy.setImageResource(privacyChecked ? R.mipmap.ic_privacy_selected : R.mipmap.ic_privacy_noselected);
                break;
            case R.id.btn_qq:
                ThirdLoginHelper.qqSsoLogin(context, getActivity(), true);
                break;
            case R.id.btn_weixin:
                ThirdLoginHelper.weixinSsoLogin(context, getActivity(), true);
                break;
            case R.id.btn_weibo:
                ThirdLoginHelper.weiboSsoLogin(context, getActivity(), true);
                break;
            default:
                break;
        }
    }
}
