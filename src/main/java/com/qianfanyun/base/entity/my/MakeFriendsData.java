/*
 * Data holders for the meet screen's filters, filled through setters: each ListOptionsEntity names
 * a group and lists its OptionsEntity choices. MakeFriendsData has no fields of its own and only
 * groups the two nested classes.
 */
package com.qianfanyun.base.entity.my;

import java.util.List;

/**
 * Filter options of the meet screen: groups (ListOptionsEntity) of options (OptionsEntity).
 */
public class MakeFriendsData {

    /**
     * One named group; setOptions stores the list it is given, so later changes to that list show
     * here.
     */
    public static class ListOptionsEntity {
        private String name;
        /**
         * Null until setOptions is called, because nothing initialises it.
         */
        private List<OptionsEntity> options;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<OptionsEntity> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsEntity> options) {
            this.options = options;
        }
    }

    /**
     * One choice within a group, with plain getters and setters that check nothing; enable
     * defaults to 0 when never set.
     */
    public static class OptionsEntity {
        private String name;
        private String val;
        private String text;
        private String desc;
        private int enable;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }
    }
}
