package com.sylaza.forum.fragment.home;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The all-forums page of the home tabs.
 */
public class HomeAllForumFragment extends BaseHomeFragment {
}
