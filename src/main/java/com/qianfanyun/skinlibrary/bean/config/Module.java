/*
 * One entry of the layout_setting modules list, filled by fastjson from config.json through its
 * snake_case setters. The fields are plain values with no checks: missing keys leave ints at 0 and
 * strings at null.
 */
package com.qianfanyun.skinlibrary.bean.config;

public class Module {
    private String type;
    private String tab_name;
    /**
     * channel_id and forum_id both default to 0, so a value of 0 cannot be told apart from a
     * missing key.
     */
    private int channel_id;
    /**
     * define_direct_type and define_direct_url are stored separately, and nothing here checks that
     * they agree.
     */
    private int define_direct_type;
    private String define_direct_url;
    private int forum_id;
    /**
     * An int rather than a boolean, so any number the JSON holds is kept as it is.
     */
    private int show_nav;
    /**
     * Null unless the JSON has a cloud object, so callers must check it before reading Cloud's
     * fields.
     */
    private Cloud cloud;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public int getDefine_direct_type() {
        return define_direct_type;
    }

    public void setDefine_direct_type(int define_direct_type) {
        this.define_direct_type = define_direct_type;
    }

    public String getDefine_direct_url() {
        return define_direct_url;
    }

    public void setDefine_direct_url(String define_direct_url) {
        this.define_direct_url = define_direct_url;
    }

    public int getForum_id() {
        return forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public int getShow_nav() {
        return show_nav;
    }

    public void setShow_nav(int show_nav) {
        this.show_nav = show_nav;
    }

    public Cloud getCloud() {
        return cloud;
    }

    public void setCloud(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * The content a "cloud" module shows.
     */
    public static class Cloud {
        /**
         * Like Module's ints, target_id and content_type are 0 when their keys are missing.
         */
        private int target_id;
        private int content_type;

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }
    }
}
