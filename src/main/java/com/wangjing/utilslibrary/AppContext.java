/*
 * Keeps a static Application reference and a list of live activities, maintained by lifecycle
 * callbacks that init registers. The list is ordered by each activity's latest create or resume.
 * Until init runs, getContext and all three top-activity getters return null, and those three
 * getters all return the list's last element.
 */
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application context and the activities that are alive, the last started on top.
 */
public class AppContext {
    private static Application application;
    /**
     * Removing before adding moves an activity that is already listed to the end, so each activity
     * appears at most once and the last entry is the one created or resumed most recently.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Application app) {
        application = app;
        // Clearing drops any activities recorded by an earlier init.
        activities.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Paused or stopped activities stay where they are; only destruction takes an
                // activity off the list.
                activities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return application;
    }

    public static Activity getTopActivity() {
        // Returns null when no activity is alive or init has not run.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    public static Activity currentActivity() {
        return getTopActivity();
    }
}
