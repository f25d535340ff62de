/*
 * Checks that HomeFragment's view binding fills every declared field while the fragment is
 * attached and clears them all once it is removed. It also checks that a binding made by hand can
 * be unbound once, and that a second unbind throws. assertBound reads every non-synthetic declared
 * field by reflection, so any field added to HomeFragment must be set and cleared the same way or
 * the test fails.
 */
package com.sylaza.forum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import butterknife.Unbinder;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void shownBoundThenUnbound() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The root is captured while attached because after removal getView no longer returns it,
        // and the manual binding below needs it.
        View root = home.getView();
        assertBound(home, true);

        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertBound(home, false);

        Unbinder binding = new HomeFragment_ViewBinding(home, root);
        binding.unbind();
        assertBound(home, false);
        assertThrows(IllegalStateException.class, binding::unbind);
    }

    private static void assertBound(HomeFragment home, boolean set) throws IllegalAccessException {
        for (Field field : HomeFragment.class.getDeclaredFields()) {
            if (!field.isSynthetic()) assertEquals(field.getName(), set, field.get(home) != null);
        }
    }
}
