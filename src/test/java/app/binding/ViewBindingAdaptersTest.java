/*
 * Runs two binding adapters on real views under Robolectric. One removes a toolbar's content
 * insets. The other is a click guard that lets only one of two quick clicks through, unless fast
 * clicks are allowed.
 */
package app.binding;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.sylaza.forum.R;
import com.wangjing.utilslibrary.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingAdaptersTest {
    @Test
    public void removePadding() {
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(AppContext.getContext(), R.style.AppTheme));
        // Insets start at 30 on both sides, so the adapter's effect shows as a drop to 0.
        toolbar.setContentInsetsAbsolute(30, 30);
        ViewBindingAdapters.setRemovePadding(toolbar, true);
        assertEquals(0, toolbar.getContentInsetLeft());
    }

    /** A double tap counts once; allowFastClick lets all through. */
    @Test
    public void fastClickGuard() {
        int[] clicks = {0};
        View guarded = new View(AppContext.getContext());
        View free = new View(AppContext.getContext());
        ViewBindingAdapters.setOnClickWithFastClickGuard(guarded, false, v -> clicks[0]++);
        ViewBindingAdapters.setOnClickWithFastClickGuard(free, true, v -> clicks[0] += 10);
        // Moves the virtual clock two seconds ahead before any click, so the first guarded click
        // lies well past time zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        guarded.performClick();
        guarded.performClick();
        assertEquals(1, clicks[0]);
        // After 600 ms the guard lets a click through again. The guarded listener adds 1 and the
        // free one adds 10 per click, so 2 + 10 + 10 gives 22.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        guarded.performClick();
        assertEquals(2, clicks[0]);
        free.performClick();
        free.performClick();
        assertEquals(22, clicks[0]);
    }
}
