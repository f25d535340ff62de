/*
 * Tests the meet-people screens for VIP and non-VIP users under Robolectric: the make-friend
 * prompt dialog, the filter dialog with its location lookup, the online sort popup and the
 * greeting picker. Location comes from a granted permission, a faked last known GPS fix and a
 * shadow Geocoder that returns preset addresses. Dialog and popup callbacks are written into
 * reported as text and compared. Greetings are caught by an event bus subscriber.
 */
package app.meet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.sylaza.forum.MyApplication;
import com.sylaza.forum.R;
import com.sylaza.forum.activity.My.PayMakeFriendsActivity;
import com.sylaza.forum.entity.pai.PaiHiEntity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;
import java.util.function.BooleanSupplier;

import app.dialog.GreetRecommendDialog;
import app.dialog.MakeFriendDialog;
import app.dialog.MeetFilterDialog;
import app.meet.sort.OnlineFilterPopup;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class MeetVipTest {
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so a test can set it before the dialog performs its lookup.
         */
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return addresses;
        }
    }

    /**
     * Event bus subscriber that records every greeting event posted while it is registered.
     */
    public static class Greets {
        final List<PaiGreetEvent> events = new ArrayList<>();

        @Subscribe
        public void on(PaiGreetEvent event) {
            events.add(event);
        }
    }

    private Activity activity;
    /**
     * Text form of each filter or popup callback, in call order, for the asserts to compare.
     */
    private final List<String> reported = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void makeFriendDialogShowsEachTypeAndReportsItOnConfirm() {
        // Expected art, title, description and button text for type indexes 0 to 3. Type 3 shows
        // the text passed to the dialog as its description.
        int[] art = {R.mipmap.img1, R.mipmap.img2, R.mipmap.img3, R.mipmap.img5};
        int[] titles = {R.string.vip_upload_img, R.string.vip_chat, R.string.dating_cover_sync, R.string.vip_sayhi};
        String[] des = {activity.getString(R.string.go_open_vip), activity.getString(R.string.go_open_vip),
                activity.getString(R.string.synchronous_desc), "再打个招呼"};
        int[] buttons = {R.string.go_open, R.string.go_open, R.string.synchronous, R.string.go_open};
        for (int type = 0; type < 4; type++) {
            List<Integer> confirmed = new ArrayList<>();
            MakeFriendDialog dialog = new MakeFriendDialog(activity, type, "再打个招呼", t -> {
                confirmed.add(t);
                return Unit.INSTANCE;
            });
            dialog.show();
            View root = dialog.findViewById(R.id.ll_dialog_makefriend);
            ImageView image = root.findViewById(R.id.iv_dialog_makefriend);
            assertEquals(art[type], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(activity.getString(titles[type]), text(root, R.id.tip_dialog_makefriend));
            assertEquals(des[type], text(root, R.id.des_dialog_makefriend));
            assertEquals(activity.getString(buttons[type]), text(root, R.id.bt_dialog_makefriend));
            // Confirming must report exactly the dialog's own type, once, and close the dialog.
            root.findViewById(R.id.bt_dialog_makefriend).performClick();
            assertEquals(Collections.singletonList(type), confirmed);
            assertFalse(dialog.isShowing());
        }
    }

    private MakeFriendsData.OptionsEntity option(String desc, String text, String val) {
        MakeFriendsData.OptionsEntity option = new MakeFriendsData.OptionsEntity();
        option.setDesc(desc);
        option.setText(text);
        option.setVal(val);
        return option;
    }

    private MakeFriendsData.ListOptionsEntity group(String name, MakeFriendsData.OptionsEntity... options) {
        MakeFriendsData.ListOptionsEntity group = new MakeFriendsData.ListOptionsEntity();
        group.setName(name);
        group.setOptions(new ArrayList<>(Arrays.asList(options)));
        return group;
    }

    /**
     * Opens the filter dialog with two base groups, age (no limit, 18-25) and an empty habitation
     * group, plus one VIP group, income. initSelected is a JSON array of name/val pairs to
     * preselect, and completion logs "size:json".
     */
    private MeetFilterDialog meetFilter(int vip, String initSelected) {
        List<MakeFriendsData.ListOptionsEntity> base = Arrays.asList(
                group("age", option("年龄", "不限", "0"), option("年龄", "18-25", "1")), group("habitation"));
        List<MakeFriendsData.ListOptionsEntity> vipGroups = Collections.singletonList(
                group("income", option("收入", "不限", "0"), option("收入", "1万以上", "2")));
        MeetFilterDialog dialog = new MeetFilterDialog(activity, vip, base, vipGroups, initSelected, (list, json) -> {
            reported.add(list.size() + ":" + json);
            return Unit.INSTANCE;
        });
        dialog.show();
        // Idles the main looper so the lists are laid out before the tests read their child views.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Grants fine location and sets a fresh GPS fix as the last known location, so the dialog can
     * resolve an address.
     */
    private void locate() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(114.06);
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Polls up to 200 times, 10 ms apart, idling the main looper each time, then fails if the
     * condition still does not hold.
     */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void meetFilterCompletesWithNoLimitPrefixAndLocatedAddress() throws Exception {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        // The geocoder returns one address whose admin area and locality join into the label
        // "广东省深圳市" checked below.
        DeviceGeocoder.addresses = Collections.singletonList(address);
        locate();
        MeetFilterDialog dialog = meetFilter(1, "[{\"name\":\"age\",\"val\":\"0\"}]");

        // Child 1 of the base list is the habitation row that shows the located address.
        TextView addressView = dialog.getBaseRecyclerView().getChildAt(1).findViewById(R.id.tv_address_meet_filter);
        waitUntil(() -> "广东省深圳市".contentEquals(addressView.getText()));
        addressView.performClick();
        for (int pick : new int[]{1, 0}) { // 18-25, then "no limit" again: the desc goes on once
            ((ViewGroup) dialog.getBaseRecyclerView().getChildAt(0).findViewById(R.id.ll_options_meet_filter)).getChildAt(pick).performClick();
            ShadowLooper.idleMainLooper();
        }
        RecyclerView vipList = dialog.getVipRecyclerView();
        ViewGroup incomes = vipList.getChildAt(0).findViewById(R.id.ll_options_meet_filter);
        // The VIP list is filled because vip is 1. Picking income option 1 must select it and
        // clear option 0.
        incomes.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The row is fetched again after the looper runs, so the assert reads the row as it is
        // now.
        incomes = vipList.getChildAt(0).findViewById(R.id.ll_options_meet_filter);
        assertTrue(incomes.getChildAt(1).isSelected() && !incomes.getChildAt(0).isSelected() && addressView.isSelected());

        dialog.findViewById(R.id.tv_complete_meet_filter).performClick();
        assertFalse(dialog.isShowing());
        // Three groups are reported. The age entry joins its desc and the no-limit text, so "年龄" +
        // "不限" gives "年龄不限".
        assertTrue(reported.get(0).startsWith("3:"));
        // substring(2) drops the "3:" count prefix before the JSON is parsed.
        JSONArray array = JSON.parseArray(reported.get(0).substring(2));
        List<String> got = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            got.add(array.getJSONObject(i).getString("name") + "=" + array.getJSONObject(i).getString("text"));
        }
        assertEquals(Arrays.asList("age=年龄不限", "habitation=广东省深圳市", "income=1万以上"), got);

        // the address alone
        MeetFilterDialog addressOnly = meetFilter(1, null);
        TextView onlyAddress = addressOnly.getBaseRecyclerView().getChildAt(1).findViewById(R.id.tv_address_meet_filter);
        waitUntil(() -> "广东省深圳市".contentEquals(onlyAddress.getText()));
        onlyAddress.performClick();
        addressOnly.findViewById(R.id.tv_complete_meet_filter).performClick();
        assertTrue(reported.get(1), reported.get(1).startsWith("1:[{") && reported.get(1).contains("广东省深圳市"));
    }

    @Test
    public void meetFilterWithoutPermissionPromptsSettingsResetsAndOffersVip() {
        // A non-VIP user with no location permission granted.
        MeetFilterDialog dialog = meetFilter(0, null);
        // After window focus, the button bar must end within its parent's height, and the latest
        // dialog must be the location prompt.
        dialog.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        View buttonBar = (View) dialog.findViewById(R.id.tv_complete_meet_filter).getParent();
        assertTrue(buttonBar.getBottom() <= ((View) buttonBar.getParent()).getHeight());
        Custom2btnDialog gps = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertTrue(gps.isShowing());
        // Confirming the prompt opens the system settings screen.
        gps.getConfirmButton().performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Resetting must not raise another prompt, so the number of shown dialogs stays the same.
        int prompts = ShadowDialog.getShownDialogs().size();
        dialog.findViewById(R.id.tv_reset_meet_filter).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(prompts, ShadowDialog.getShownDialogs().size());
        dialog.findViewById(R.id.tv_complete_meet_filter).performClick();
        // With nothing selected, completion reports zero groups and empty JSON, giving "0:".
        assertEquals(Collections.singletonList("0:"), reported);

        // For a non-VIP user the open-VIP banner takes the VIP list's place, and tapping it leads
        // to the pay screen.
        View openVip = dialog.findViewById(R.id.rll_openvip_meet_filter);
        assertEquals(View.VISIBLE, openVip.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rv_vip_meet_filter).getVisibility());
        openVip.performClick();
        assertEquals(PayMakeFriendsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meetFilterLocationFailurePromptsSettings() throws Exception {
        // This test does not install the address shadow. It expects the lookup to fail, a settings
        // prompt to appear and the address to stay at the no-limit text.
        locate();
        MeetFilterDialog dialog = meetFilter(1, "[{\"name\":\"income\",\"val\":\"2\"}]");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof Custom2btnDialog);
        assertEquals(activity.getString(R.string.nolimit), dialog.getAddressText().getText().toString());
        dialog.findViewById(R.id.tv_complete_meet_filter).performClick(); // the stored VIP value is reported
        // Income val 2 was preselected, so its text "1万以上" appears in the single reported group.
        assertTrue(reported.get(0), reported.get(0).startsWith("1:") && reported.get(0).contains("1万以上"));
    }

    @Test
    public void onlineFilterSortsAndKeepsOnlineStatusForVip() {
        // Sort choices are reported as label plus index: distance is 1, like time is 2 and online
        // status is 0.
        OnlineFilterPopup popup = new OnlineFilterPopup(activity, (label, index) -> {
            reported.add(label + index);
            return Unit.INSTANCE;
        });
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        View content = popup.getContentView();
        content.findViewById(R.id.ll_distance_pop).performClick();
        content.findViewById(R.id.ll_like_time_pop).performClick();
        assertEquals(Arrays.asList("距离1", "喜欢时间2"), reported);

        // For a non-VIP user, online status reports nothing. It closes the popup and shows a
        // prompt whose confirm opens the pay screen.
        content.findViewById(R.id.ll_online_status_pop).performClick();
        assertEquals(2, reported.size());
        assertFalse(popup.isShowing());
        Custom2btnDialog prompt = (Custom2btnDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getConfirmButton().performClick();
        assertFalse(prompt.isShowing());
        assertEquals(PayMakeFriendsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After setVip(1), online status is reported with index 0.
        popup.setVip(1);
        content.findViewById(R.id.ll_online_status_pop).performClick();
        assertEquals("在线状态0", reported.get(2));
    }

    @Test
    public void greetRecommendListsGreetingsAndPostsThePick() {
        List<PaiHiEntity.PaiHiData> greets = new ArrayList<>();
        for (String s : new String[]{"你好", "在吗"}) {
            PaiHiEntity.PaiHiData greet = new PaiHiEntity.PaiHiData();
            greet.setContent(s);
            greets.add(greet);
        }
        Greets listener = new Greets();
        MyApplication.getBus().register(listener);
        GreetRecommendDialog dialog = new GreetRecommendDialog(activity, "77");
        // Shows two greetings for user 5, with name "小明" and the VIP mark on. The target id "77"
        // comes from the constructor.
        dialog.showRecommend(5, greets, null, "小明", true);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals("小明", dialog.nameText.getText().toString());
        assertEquals(View.VISIBLE, dialog.vipImage.getVisibility());
        assertEquals(2, dialog.recyclerView.getChildCount());
        TextView second = (TextView) dialog.recyclerView.getChildAt(1);
        assertEquals("在吗", second.getText().toString());
        // Picking the second greeting posts exactly one event with position 1 and closes the
        // dialog.
        second.performClick();
        // Unregistered before the asserts, so the listener does not stay on the shared bus after
        // this test.
        MyApplication.getBus().unregister(listener);
        PaiGreetEvent event = listener.events.get(0);
        assertEquals(Arrays.asList(1, 5, 1, "77"),
                Arrays.asList(listener.events.size(), event.getUserId(), event.getPosition(), event.getTargetUserId()));
        assertFalse(dialog.isShowing());
    }
}
