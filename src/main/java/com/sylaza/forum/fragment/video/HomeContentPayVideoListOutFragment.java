package com.sylaza.forum.fragment.video;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The video page of the home tabs.
 */
public class HomeContentPayVideoListOutFragment extends BaseHomeFragment {
}
