/*
 * Decides by file extension whether a path names a video, matching the text after the last dot,
 * lower-cased, against a fixed list.
 */
package com.wangjing.utilslibrary.video;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class VideoUtils {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "m4v", "webm", "ts", "mpg", "mpeg");

    /** Tells a video by its file extension. */
    public static boolean isVideo(String path) {
        int dot = path.lastIndexOf('.');
        // "clip.MP4" gives "mp4", which matches. A path with no dot, or one ending in a dot, gives
        // false, and the path must be non-null.
        return dot >= 0 && VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
