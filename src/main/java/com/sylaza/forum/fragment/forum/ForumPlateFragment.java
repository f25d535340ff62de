/*
 * Builds the tab for one forum, storing the forum id under "fid", whether it sits in the main tabs
 * under "isInMaintab", and its title under "title".
 */
package com.sylaza.forum.fragment.forum;

import android.os.Bundle;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The page of one forum in the home tabs.
 */
public class ForumPlateFragment extends BaseHomeFragment {

    public static ForumPlateFragment newInstance(int fid, boolean isInMaintab, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", fid);
        bundle.putBoolean("isInMaintab", isInMaintab);
        bundle.putString("title", title);
        ForumPlateFragment fragment = new ForumPlateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
