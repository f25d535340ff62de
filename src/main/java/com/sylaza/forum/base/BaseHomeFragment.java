package com.sylaza.forum.base;

import androidx.fragment.app.Fragment;

import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * A page of the home screen's module tabs; it keeps the module that it shows.
 */
public class BaseHomeFragment extends Fragment {
    protected Module module;

    public void setModule(Module module) {
        this.module = module;
    }
}
