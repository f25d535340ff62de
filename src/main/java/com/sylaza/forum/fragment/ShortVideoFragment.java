/*
 * Builds the short video tab with its type stored under "type"; StaticUtil keeps a HOME_TAB type
 * of 1 grouped under this class's name.
 */
package com.sylaza.forum.fragment;

import android.os.Bundle;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The short video page of the home tabs.
 */
public class ShortVideoFragment extends BaseHomeFragment {

    public static ShortVideoFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
