/*
 * The layout_setting part of the config: a list of Module entries, which stays null when the key
 * is missing.
 */
package com.qianfanyun.skinlibrary.bean.config;

import java.util.List;

public class LayoutSetting {
    private List<Module> modules;

    public List<Module> getModules() {
        return modules;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules;
    }
}
