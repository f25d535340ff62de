/*
 * Sets up AppContext at startup and holds app-wide static state: the default EventBus, a shared
 * forum list and a global ad flag.
 */
package com.sylaza.forum;

import android.app.Application;

import com.wangjing.utilslibrary.AppContext;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * One list for the whole app; the getter returns it directly, so every caller sees changes
     * made through it.
     */
    private static final List<Object> parentForumsList = new ArrayList<>();
    private static boolean mGlobalAdOpen;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything calls AppContext.getContext, such as
        // ConfigProvider.getInstance() or QiNiuUploadManager.
        AppContext.init(this);
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    public static List<Object> getParentForumsList() {
        return parentForumsList;
    }

    public static boolean ismGlobalAdOpen() {
        return mGlobalAdOpen;
    }

    public static void setmGlobalAdOpen(boolean globalAdOpen) {
        mGlobalAdOpen = globalAdOpen;
    }
}
