/*
 * Drives the app's dialogs and page popup in a started activity under Robolectric. It presses
 * their buttons, then reads back views, window attributes, started intents and listener events. It
 * covers the one-button dialog, the loading dialog with and without a message, the pay-password
 * keypad and the page-number popup.
 */
package app.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.sylaza.forum.R;
import com.wangjing.utilslibrary.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.PagePopup.PageAdapter.PageViewHolder;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void oneButtonDialog() {
        int[] clicks = {0};
        OneButtonDialog dialog = OneButtonDialog.create(activity).setContentText("内容").setOkText("知道了")
                .setOkTextColor(Color.BLUE).setOkClickListener(v -> clicks[0]++);
        dialog.show();
        assertEquals(Color.BLUE, dialog.okButton.getCurrentTextColor());
        dialog.okButton.performClick();
        assertEquals(1, clicks[0]);
        // The dialog window's width is expected to be 268 dp converted to pixels at the activity's
        // density.
        assertEquals(DisplayUtil.dp2px(activity, 268), dialog.getWindow().getAttributes().width);
    }

    @Test
    public void loadingDialogAndEmptyMessage() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessageWithStyle("加载中", 14, Color.RED);
        dialog.enableDimBackground();
        dialog.show();
        TextView text = dialog.findViewById(R.id.tv_load_dialog);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // Text size is set in sp, so 14 is expected scaled by the display's scaledDensity; the
        // window's dim amount is read as 0.
        assertEquals(14 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertEquals(0f, dialog.getWindow().getAttributes().dimAmount, 0);

        // An empty message hides the text view entirely instead of showing blank text.
        LoadingDialog empty = new LoadingDialog(activity);
        empty.setMessage("");
        empty.show();
        assertEquals(View.GONE, empty.findViewById(R.id.tv_load_dialog).getVisibility());
    }

    /**
     * Reads the digits typed so far from the edit text inside the dialog's password view.
     */
    private static String input(PayPasswordDialog dialog) {
        return dialog.getPasswordEditText().getEditText().getText().toString();
    }

    @Test
    public void payPasswordKeypad() {
        PayPasswordDialog dialog = new PayPasswordDialog(activity);
        // The amount 12.5 is shown with a currency sign and two decimals, giving ￥12.50.
        dialog.setMoney(12.5f);
        assertEquals("￥12.50", dialog.moneyText.getText().toString());
        dialog.show();
        // Delete on empty input leaves it empty. Digits 1, 2 and 3 are then typed, and one delete
        // removes the 3, leaving "12".
        dialog.deleteButton.performClick();
        assertEquals("", input(dialog));
        for (int digit = 1; digit <= 3; digit++) {
            dialog.numberButtons[digit].performClick();
        }
        dialog.deleteButton.performClick();
        assertEquals("12", input(dialog));
        // Closing hides the dialog and also clears the typed digits, so a later show starts empty.
        dialog.closeLayout.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", input(dialog));

        dialog.show();
        // The forgot-password link starts an activity whose data is the host string followed by
        // the find-password path, and it dismisses the dialog.
        dialog.forgetPasswordText.performClick();
        assertEquals(activity.getString(R.string.host) + activity.getString(R.string.find_password_path),
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pagePopup() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        PagePopup popup = new PagePopup(activity);
        StringBuilder events = new StringBuilder();
        popup.setPageSelectListener(new PagePopup.PageSelectListener() {
            public void onPageSelected(int page) { events.append(" page " + page); }
            public void onBeforeShow() { events.append("shown " + popup.isShowing()); }
            public void onDismiss() { events.append(" dismiss"); }
        });
        // Twenty pages with the third one current: adapter position 2 must carry the main colour
        // and the select icon, and position 0 must not.
        popup.showAt(20, 3, anchor);
        ShadowLooper.idleMainLooper();
        // The popup's height is expected to be nine item heights, even though twenty pages are
        // listed.
        assertEquals(9 * popup.itemHeight, popup.getHeight());
        PageViewHolder selected = (PageViewHolder) popup.recyclerView.findViewHolderForAdapterPosition(2);
        PageViewHolder other = (PageViewHolder) popup.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("第3页", selected.pageText.getText().toString());
        assertEquals(ConfigHelper.getColorMainInt(activity), selected.pageText.getCurrentTextColor());
        assertEquals(View.VISIBLE, selected.selectIcon.getVisibility());
        assertEquals(View.GONE, other.selectIcon.getVisibility());

        // Clicking page 1 (position 0) keeps the popup showing until DISMISS_DELAY has passed on
        // the main looper.
        other.pageContainer.performClick();
        assertTrue(popup.isShowing());
        ShadowLooper.idleMainLooper(PagePopup.DISMISS_DELAY, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(popup.isShowing());
        // onBeforeShow runs while the popup is not yet showing, so the log starts with "shown
        // false", followed by the picked page and then the dismiss.
        assertEquals("shown false page 1 dismiss", events.toString());
    }
}
