package com.sylaza.forum.fragment.pai;

import com.sylaza.forum.base.BaseHomeFragment;

/**
 * The make-friends page of the home tabs.
 */
public class PaiFriendFragment extends BaseHomeFragment {
}
