package com.sylaza.forum.wedgit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;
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
import com.sylaza.forum.webviewlibrary.SystemWebViewFragment;
import com.wangjing.utilslibrary.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class ModuleFragmentFactoryTest {
    private final Context context = AppContext.getContext();
    private final List<Module> modules = new ArrayList<>();

    @After
    public void tearDown() {
        ConfigProvider.getInstance().clearCache();
        UserManager.getInstance().clearUserInfo();
    }

    @Test
    public void everyModuleTypeMakesItsPage() {
        ConfigProvider.getInstance(context).getConfig().getLayout_setting().setModules(modules);
        for (String[] c : new String[][]{{"dynamic", "0"}, {"find", "2"}, {"quanzi", "1"}, {"community", "5"}, {"my", "4"}}) {
            page(c[0], 0, ChannelFragment.class, "isInMaintab", true, "top_tab_name", "tab", "top_tab_type", c[0],
                    "isFromModule", true, "cid", c[1], "flag", false);
        }
        page("channel", 0, ChannelFragment.class, "channel_id", 7, "isInMaintab", true, "top_tab_name", "", "flag", false);
        page("publish", 1, null);
        page("shop", 0, null);
        page("define", 2, null);
        page("make_friend", 0, PaiFriendFragment.class);
        page("all_forum", 0, HomeAllForumFragment.class);
        page("video", 0, HomeContentPayVideoListOutFragment.class);
        page("paihot", 0, Pai_WeekorMonthHotWithChooseFragment.class, "position", 2, "type", 1);
        page("tiny_video", 0, ShortVideoFragment.class, "type", 1);
        page("message", 0, ChatFragment.class, "type", 1, "title", "");
        page("shop", 1, SystemWebViewFragment.class, "url", "about:blank#shop", "title", "", "isInMaintab", true, "flag", false);
        Fragment web = page("define", 1, SystemWebViewFragment.class, "url", "about:blank#define", "title", "",
                "isInMaintab", true, "flag", false);
        page("forum", 0, ForumPlateFragment.class, "fid", 8, "isInMaintab", true, "title", "");
        page("tribe", 0, ZhiBuListFragment.class, "isInMaintab", true);
        page("cloud", 0, BottomNovelOrVideoFragment.class, "isInMaintab", true, "top_tab_name", "tab", "top_tab_type", "cloud",
                "isFromModule", true, "target_id", 5, "content_type", 6, "show_nav", 1);
        page("what", 1, SystemWebViewFragment.class, "url", "", "title", "", "isInMaintab", true, "flag", false);
        UserManager.getInstance().setUserInfo(3, true);
        page("tribe", 0, DangZhiBuFragment.class, "isInMaintab", true);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        assertEquals("about:blank#define", shadowOf((WebView) web.getView()).getLastLoadedUrl());
    }

    private Fragment page(String type, int directType, Class<?> pageClass, Object... arguments) {
        modules.add(JSON.parseObject("{type:'" + type + "',tab_name:'tab',channel_id:7,forum_id:8,show_nav:1,define_direct_type:"
                + directType + ",define_direct_url:'about:blank#" + type + "',cloud:{target_id:5,content_type:6}}", Module.class));
        Fragment page = ModuleFragmentFactory.createModuleFragment(context, modules.size() - 1);
        assertEquals(type, pageClass, page == null ? null : page.getClass());
        Map<String, Object> expected = new HashMap<>();
        for (int i = 0; i < arguments.length; i += 2) expected.put((String) arguments[i], arguments[i + 1]);
        Map<String, Object> actual = new HashMap<>();
        Bundle bundle = page == null ? null : page.getArguments();
        if (bundle != null) for (String key : bundle.keySet()) actual.put(key, bundle.get(key));
        assertEquals(type, expected, actual);
        return page;
    }
}
