package com.sylaza.forum.util;

/**
 * Constants that pages are given, grouped by the page that reads them.
 */
public class StaticUtil {

    public static class Pai_WeekorMonthHotWithChooseFragment {
        public static class TYPE {
            public static final int HOME_TAB = 1;
        }
    }

    public static class ShortVideoFragment {
        public static class TYPE {
            public static final int HOME_TAB = 1;
        }
    }
}
