/*
 * Creates the home tab fragment for the module at a given position in the layout configuration,
 * choosing the fragment class from the module's type string. A shared Bundle carries the tab name,
 * the type and the main-tab flags. Only the ChannelFragment cases that set a cid and the cloud
 * case pass that bundle on. Every non-null result has the module attached before it is returned,
 * and some types yield null.
 */
package com.sylaza.forum.wedgit;

import android.content.Context;
import android.os.Bundle;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.sylaza.forum.base.BaseHomeFragment;
import com.sylaza.forum.fragment.ChatFragment;
import com.sylaza.forum.fragment.Pai_WeekorMonthHotWithChooseFragment;
import com.sylaza.forum.fragment.ShortVideoFragment;
import com.sylaza.forum.fragment.channel.ChannelFragment;
import com.sylaza.forum.fragment.circle.DangZhiBuFragment;
import com.sylaza.forum.fragment.circle.ZhiBuListFragment;
import com.sylaza.forum.fragment.forum.ForumPlateFragment;
import com.sylaza.forum.fragment.home.HomeAllForumFragment;
import com.sylaza.forum.fragment.pai.PaiFriendFragment;
import com.sylaza.forum.fragment.pangolin.BottomNovelOrVideoFragment;
import com.sylaza.forum.fragment.video.HomeContentPayVideoListOutFragment;
import com.sylaza.forum.util.StaticUtil;
import com.sylaza.forum.webviewlibrary.SystemWebViewFragment;
import user.UserManager;

public class ModuleFragmentFactory {

    public static BaseHomeFragment createModuleFragment(Context context, int position) {

        // position must be a valid index into the configured module list.
        Module module = ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules().get(position);
        String type = module.getType();
        String title = module.getTab_name();

        BaseHomeFragment fragment = null;

        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", true);
        bundle.putString("top_tab_name", title);
        bundle.putString("top_tab_type", type);
        bundle.putBoolean("isFromModule", true);

        // A switch on a String compares with equals and is case-sensitive, and a null type throws
        // NullPointerException here.
        switch (type) {
            // dynamic, find, quanzi, community and my each open a ChannelFragment from the shared
            // bundle. They differ only in the cid string: 0, 2, 1, 5 and 4 in that order.
            case "dynamic":
                bundle.putString("cid", "0");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "find":
                bundle.putString("cid", "2");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "channel":
                fragment = ChannelFragment.newInstanceByChannelId(module.getChannel_id(), true, "", false);
                break;
            case "quanzi":
                bundle.putString("cid", "1");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "community":
                bundle.putString("cid", "5");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            case "my":
                bundle.putString("cid", "4");
                fragment = ChannelFragment.newInstance(bundle, false);
                break;
            // fragment stays null, so the caller gets null for this tab.
            case "publish":
                //发布 不做处理
                break;
            case "make_friend":
                fragment = new PaiFriendFragment();
                break;
            case "all_forum":
                fragment = new HomeAllForumFragment();
                break;
            case "paihot":
                fragment = Pai_WeekorMonthHotWithChooseFragment.newInstance(2, StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE.HOME_TAB);
                break;
            case "tiny_video":
                fragment = ShortVideoFragment.newInstance(StaticUtil.ShortVideoFragment.TYPE.HOME_TAB);
                break;
            case "message":
                fragment = ChatFragment.newInstance(1, "");
                break;
            case "video":
                fragment = new HomeContentPayVideoListOutFragment();
                break;
            case "shop":
                // For shop, and for define below, a web page fragment is created only when
                // define_direct_type is 1. Any other value leaves the result null.
                if (module.getDefine_direct_type() == 1) {
                    fragment = SystemWebViewFragment.newInstance(module.getDefine_direct_url(), "", true, false);
                }
                break;
            case "define":
                if (module.getDefine_direct_type() == 1) {
                    fragment = SystemWebViewFragment.newInstance(module.getDefine_direct_url(), "", true, false);
                }
                break;
            case "forum":
                fragment = ForumPlateFragment.newInstance(module.getForum_id(), true, "");
                break;
            case "tribe":
                // Branch membership of the current user decides: non-members get ZhiBuListFragment
                // and members get DangZhiBuFragment.
                if (!UserManager.getInstance().isBranchMember()) {
                    fragment = ZhiBuListFragment.newInstance(true);
                } else {
                    fragment = DangZhiBuFragment.newInstance(true);
                }
                break;
            case "cloud":
                // module.getCloud() must not be null here. Its target id and content type, with
                // show_nav, are added to the shared bundle next to the tab fields.
                bundle.putInt("target_id", module.getCloud().getTarget_id());
                bundle.putInt("content_type", module.getCloud().getContent_type());
                bundle.putInt("show_nav", module.getShow_nav());
                fragment = BottomNovelOrVideoFragment.newInstance(bundle);
                break;
            // Any type not listed falls back to a web view fragment with an empty address, so an
            // unknown type still yields a fragment.
            default:
                //未知类型时创建默认的网页页面
                fragment = SystemWebViewFragment.newInstance("", "", true, false);
                break;
        }

        //把模块数据传给页面
        if (fragment != null) {
            // Only the fragment receives the module, and only when one was created.
            fragment.setModule(module);
        }

        // The result is null for publish, and for shop or define whose direct type is not 1.
        return fragment;
    }
}
