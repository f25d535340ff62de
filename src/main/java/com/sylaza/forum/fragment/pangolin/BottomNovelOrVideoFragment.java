package com.sylaza.forum.fragment.pangolin;

import android.os.Bundle;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The cloud content page of the home tabs; its arguments are the bundle it is given.
 */
public class BottomNovelOrVideoFragment extends BaseHomeFragment {

    public static BottomNovelOrVideoFragment newInstance(Bundle bundle) {
        BottomNovelOrVideoFragment fragment = new BottomNovelOrVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
