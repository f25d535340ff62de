/*
 * Builds the hot-posts tab with its arguments under "position" and "type"; StaticUtil groups a
 * TYPE.HOME_TAB value of 1 under this class's name for the type.
 */
package com.sylaza.forum.fragment;

import android.os.Bundle;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The hot posts page of the home tabs.
 */
public class Pai_WeekorMonthHotWithChooseFragment extends BaseHomeFragment {

    public static Pai_WeekorMonthHotWithChooseFragment newInstance(int position, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        Pai_WeekorMonthHotWithChooseFragment fragment = new Pai_WeekorMonthHotWithChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
