/*
 * Builds SongEntity records for local audio in two ways. scanMusic queries the MediaStore external
 * audio table for MP3 and WMA rows and maps each row's columns by position. readSongFromUri reads
 * the tag metadata of a single URI with MediaMetadataRetriever. md5 is a standalone hashing
 * helper.
 */
package com.sylaza.forum.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.wangjing.dbhelper.model.SongEntity;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class LocalMusicScanner {

    /**
     * scanMusic reads columns by their index in this array, so reordering or inserting entries
     * shifts every field it fills. Indexes 0 (_ID) and 8 (SIZE) are fetched but never read.
     */
    public static String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATA,
    };

    public static ArrayList<SongEntity> scanMusic(Context context) throws URISyntaxException {
        ContentResolver resolver = context.getContentResolver();
        // Returns only rows whose MIME type is exactly audio/mpeg or audio/x-ms-wma, in no
        // requested order.
        Cursor query = resolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                MediaStore.Audio.Media.MIME_TYPE + "=? or " + MediaStore.Audio.Media.MIME_TYPE + "=?",
                new String[]{
                        "audio/mpeg",
                        "audio/x-ms-wma"
                },
                null
        );
        ArrayList<SongEntity> list = new ArrayList<>();

        // An empty result skips the loop, and an empty list is returned.
        if (query.moveToFirst()) {
            do {
                SongEntity song = new SongEntity();
                //download_file_name
                song.setFileName(query.getString(1));
                //title
                song.setTitle(query.getString(2));
                //duration
                song.setDuration(query.getInt(3) + "");
                //singer
                song.setSinger(query.getString(4));
                //album
                song.setAlbum(query.getString(5));
                //year
                if (query.getString(6) != null) {
                    song.setYear(query.getString(6));
                } else {
                    // A missing year becomes the placeholder text 未知.
                    song.setYear("未知");
                }
                //mime_type
                if ("audio/mpeg".equals(query.getString(7).trim())) {
                    // The MIME type is trimmed before it is compared. Because the query admits
                    // only these two values, each row gets either mp3 or wma.
                    song.setType("mp3");
                } else if ("audio/x-ms-wma".equals(query.getString(7).trim())) {
                    song.setType("wma");
                }
                //real_file_path
                if (query.getString(9) != null) {
                    // A null data path leaves the file path unset.
                    song.setFilePath(query.getString(9));
                }
                list.add(song);
            } while (query.moveToNext());
        }
        query.close();
        return list;
    }

    /**
     * Every field comes straight from the file's tags, so any of them can be null when a tag is
     * absent. The genre tag is stored as the type, and duration is the retriever's millisecond
     * text.
     */
    public static SongEntity readSongFromUri(final Context context, Uri uri) throws URISyntaxException {
        SongEntity entity = new SongEntity();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, uri);
        entity.setTitle(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
        entity.setDuration(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        entity.setSinger(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
        entity.setAlbum(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
        entity.setYear(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR));
        entity.setType(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE));
        // The file path is not taken from the tags; UriUtil resolves it from the URI.
        entity.setFilePath(UriUtil.getPath(context, uri));
        // An IOException from release is ignored, because the metadata has already been copied
        // into entity.
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        return entity;
    }

    /** The MD5 of text (UTF-8) as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            // BigInteger(1, digest) reads the 16 bytes as a positive number, and %032x pads it
            // with leading zeros. A digest that starts with zero bytes therefore still gives 32
            // digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps a case that should not
            // occur.
            throw new IllegalStateException(e);
        }
    }
}
