package com.sylaza.forum.fragment.circle;

import android.os.Bundle;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The branch list page of the home tabs, for users outside a branch.
 */
public class ZhiBuListFragment extends BaseHomeFragment {

    public static ZhiBuListFragment newInstance(boolean isInMaintab) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", isInMaintab);
        ZhiBuListFragment fragment = new ZhiBuListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
