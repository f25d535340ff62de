package constant;

import common.AppPaths;

/**
 * Where images and videos are kept before they are uploaded.
 */
public class FileConstants {
    public static final String IMAGE_DIR = AppPaths.dir("image");
    public static final String VIDEO_DIR = AppPaths.dir("video");
}
