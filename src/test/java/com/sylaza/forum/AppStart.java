/*
 * Launches whichever activity the package manager reports as the app's launch target and drives it
 * through its lifecycle under Robolectric. It then writes the activity class, its attached
 * fragments and a tree of the visible views to standard output. When the login.style system
 * property is set, its value is copied onto the launch intent as the login_style extra before the
 * activity is built. print walks the view hierarchy depth first from the window's decor view,
 * indenting two spaces per level.
 */
package com.sylaza.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its host would: the launcher activity that the manifest names, under
 * Robolectric, then prints what the first screen shows. Run it with the README's start command;
 * -Dlogin.style=N passes a login style to the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so the started activity is whichever
        // one the manifest marks as launcher rather than a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (System.getProperty("login.style") != null) {
            launch.putExtra("login_style", System.getProperty("login.style"));
        }
        // The component's class name is loaded by reflection and narrowed with asSubclass so
        // Robolectric can build it; a class that is not an Activity throws ClassCastException
        // here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work still posted to the main looper after setup, such as queued fragment
        // transactions, so the fragment list and the view tree below show the settled screen.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("Showing " + fragment.getClass().getName());
            }
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so children of a
        // hidden container never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up as resource entry names; a view without an id
        // (View.NO_ID is -1) gets an empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither an id name nor text prints no line of its own but is still descended
        // into, which keeps anonymous layout containers out of the output without losing their
        // children.
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + text
                    + " " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
