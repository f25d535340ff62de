package com.sylaza.forum.fragment.circle;

import android.os.Bundle;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The own-branch page of the home tabs, for branch members.
 */
public class DangZhiBuFragment extends BaseHomeFragment {

    public static DangZhiBuFragment newInstance(boolean isInMaintab) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInMaintab", isInMaintab);
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
