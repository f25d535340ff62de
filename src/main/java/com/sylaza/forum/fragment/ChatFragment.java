/*
 * Builds the messages tab with its type and title stored as arguments under "type" and "title";
 * the module is given separately through setModule.
 */
package com.sylaza.forum.fragment;

import android.os.Bundle;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The messages page of the home tabs.
 */
public class ChatFragment extends BaseHomeFragment {

    public static ChatFragment newInstance(int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
