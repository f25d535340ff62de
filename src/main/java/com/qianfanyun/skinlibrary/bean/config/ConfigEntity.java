/*
 * The root of config.json that ConfigProvider parses with fastjson; the snake_case property names
 * in the getters and setters match the JSON keys they bind.
 */
package com.qianfanyun.skinlibrary.bean.config;

public class ConfigEntity {
    private int share_red_packet_switch;
    private LayoutSetting layout_setting;

    public int getShare_red_packet_switch() {
        return share_red_packet_switch;
    }

    public void setShare_red_packet_switch(int share_red_packet_switch) {
        this.share_red_packet_switch = share_red_packet_switch;
    }

    public LayoutSetting getLayout_setting() {
        return layout_setting;
    }

    public void setLayout_setting(LayoutSetting layout_setting) {
        this.layout_setting = layout_setting;
    }
}
