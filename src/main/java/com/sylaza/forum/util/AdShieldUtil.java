/*
 * Decides whether ad networks are suppressed. The current channel must appear in the
 * ad_shield_channel string array, and then a separate boolean resource switches off each network.
 * A network is shielded only when both checks pass.
 */
package com.sylaza.forum.util;

import com.sylaza.forum.R;
import com.wangjing.utilslibrary.AppContext;

import java.util.Arrays;

/**
 * 广告屏蔽工具类
 */
public class AdShieldUtil {
    /**
     * 是否在屏蔽渠道
     */
    public static boolean isInShieldChannel() {
        return Arrays.asList(AppContext.getContext().getResources().getStringArray(R.array.ad_shield_channel)).contains(ChannelUtil.getChannel() + "");
    }

    /**
     * 是否屏蔽穿山甲广告
     */
    public static boolean isCsjShielded() {
        return isInShieldChannel() && AppContext.getContext().getResources().getBoolean(R.bool.ad_shield_csj);
    }

    /**
     * 是否屏蔽广点通广告
     */
    public static boolean isGdtShielded() {
        return isInShieldChannel() && AppContext.getContext().getResources().getBoolean(R.bool.ad_shield_gdt);
    }
}
