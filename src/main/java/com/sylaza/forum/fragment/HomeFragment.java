/*
 * Home screen fragment that only names its layout, fragment_home. The view fields are
 * package-private, which lets HomeFragment_ViewBinding in the same package assign them, and
 * initViews is empty, so no view gets behavior in this class.
 */
package com.sylaza.forum.fragment;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.sylaza.forum.R;
import com.sylaza.forum.wedgit.MainTabBar.MainTabBar;
import com.sylaza.forum.wedgit.NoHScrollFixedViewPager;

import net.archeryc.crossanimationbutton.CrossAnimationButton;

/**
 * The home screen; HomeFragment_ViewBinding sets its view fields.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Pager for the home tabs; it ignores swipes, so pages change only from code.
     */
    NoHScrollFixedViewPager viewPager;
    QFSlidingTabLayout tabLayout;
    RelativeLayout rlTab;
    CrossAnimationButton crossButton;
    RelativeLayout rl_channel;
    Button btn_edit;
    FrameLayout rlTabRight;
    TextView tv_recommend;
    TextView tv_msg;
    MainTabBar mainTabBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
    }
}
