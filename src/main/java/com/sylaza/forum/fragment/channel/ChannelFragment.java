package com.sylaza.forum.fragment.channel;

import android.os.Bundle;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * A channel page of the home tabs, chosen by its arguments' cid or channel_id.
 */
public class ChannelFragment extends BaseHomeFragment {

    /**
     * The bundle becomes the arguments, with flag added under "flag".
     */
    public static ChannelFragment newInstance(Bundle bundle, boolean flag) {
        bundle.putBoolean("flag", flag);
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ChannelFragment newInstanceByChannelId(int channelId, boolean isInMaintab, String title, boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("isInMaintab", isInMaintab);
        bundle.putString("top_tab_name", title);
        return newInstance(bundle, flag);
    }
}
