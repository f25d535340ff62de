/*
 * Binds ten views from the inflated home layout into HomeFragment's fields and clears them again
 * on unbind. The constructor looks up each view by id and casts it to the field's class. unbind
 * then nulls the same fields, so it works once per binding.
 */
package com.sylaza.forum.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.sylaza.forum.R;
import com.sylaza.forum.wedgit.MainTabBar.MainTabBar;
import com.sylaza.forum.wedgit.NoHScrollFixedViewPager;

import net.archeryc.crossanimationbutton.CrossAnimationButton;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Kept so unbind can reach the fragment later. Nulling it there marks this binding as spent.
    this.target = target;

    // If the id is missing from source, or the view is not of the given class, each lookup throws
    // IllegalStateException naming the field. A layout without any one of these ten ids therefore
    // fails here, not later with a null field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoHScrollFixedViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", QFSlidingTabLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.crossButton = Utils.findRequiredViewAsType(source, R.id.crossButton, "field 'crossButton'", CrossAnimationButton.class);
    target.rl_channel = Utils.findRequiredViewAsType(source, R.id.rl_channel, "field 'rl_channel'", RelativeLayout.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    target.rlTabRight = Utils.findRequiredViewAsType(source, R.id.rl_tab_right, "field 'rlTabRight'", FrameLayout.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.mainTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mainTabBar'", MainTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views, so the fragment no longer keeps the old layout
    // reachable through these fields.
    target.viewPager = null;
    target.tabLayout = null;
    target.rlTab = null;
    target.crossButton = null;
    target.rl_channel = null;
    target.btn_edit = null;
    target.rlTabRight = null;
    target.tv_recommend = null;
    target.tv_msg = null;
    target.mainTabBar = null;
  }
}
