package com.sylaza.forum.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sylaza.forum.R;
import com.wangjing.dbhelper.model.SongEntity;
import com.wangjing.utilslibrary.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import dialog.TipDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void redPacketHintShowsOnce() {
        RedPacketHintDialog.showIfNeeded();
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("设置分享红包", dialog.getTitleView().getText().toString());
        dialog.okButton.performClick();
        assertEquals(activity.getString(R.string.host) + "html/package_explain.php",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        RedPacketHintDialog.showIfNeeded();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void softKeyboardShownAndHidden() {
        int[] visibleHeight = {0};
        View content = new View(activity) {
            public void getWindowVisibleDisplayFrame(Rect rect) {
                rect.set(0, 0, 100, visibleHeight[0]);
            }
        };
        activity.setContentView(content);
        ShadowLooper.idleMainLooper();
        int screen = content.getRootView().getHeight();
        StringBuilder events = new StringBuilder();
        SoftKeyboardObserver.attach(activity).setKeyboardListener(new SoftKeyboardObserver.KeyboardListener() {
            public void onKeyboardShown() { events.append("shown "); }
            public void onKeyboardHidden() { events.append("hidden"); }
        });
        for (int height : new int[]{screen / 2, screen / 2, screen}) {
            visibleHeight[0] = height;
            content.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        assertEquals("shown hidden", events.toString());
    }

    @Test
    public void adShieldOnlyForListedChannels() {
        assertEquals("official", ChannelUtil.getChannel());
        assertFalse(AdShieldUtil.isCsjShielded());
        Context context = AppContext.getContext();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "huawei");
        assertTrue(AdShieldUtil.isCsjShielded());
        assertFalse(AdShieldUtil.isGdtShielded());
    }

    /** The media store: rows of the MIME types asked for. */
    public static class MediaProvider extends ContentProvider {
        static final Object[][] ROWS = {
                {1, "a", "a", 1, "a", "a", null, "audio/mpeg", 1, "/a.mp3"},
                {2, "b", "b", 2, "b", "b", "2020", "audio/x-ms-wma", 2, "/b.wma"},
                {3, "c", "c", 3, "c", "c", "2021", "audio/flac", 3, "/c.flac"}};

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                if (Arrays.asList(args).contains(row[7])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void scanMusicAndReadSong() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        List<SongEntity> songs = LocalMusicScanner.scanMusic(activity);
        assertEquals(2, songs.size());
        assertEquals("mp3", songs.get(0).getType());
        assertEquals("未知", songs.get(0).getYear());
        assertEquals("wma", songs.get(1).getType());
        assertEquals("/b.wma", songs.get(1).getFilePath());

        Uri uri = Uri.fromFile(new File("/music/d.mp3"));
        DataSource source = DataSource.toDataSource(activity, uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_GENRE, "流行");
        SongEntity song = LocalMusicScanner.readSongFromUri(activity, uri);
        assertEquals("流行", song.getType());
        assertEquals("/music/d.mp3", song.getFilePath());
    }
}
