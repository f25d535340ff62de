package common;

import com.wangjing.utilslibrary.AppContext;

import java.io.File;

/**
 * Folders of the app's own storage, each made on first use; paths end in a separator.
 */
public class AppPaths {
    public static final String DOWNLOAD_DIR = dir("download");

    public static String dir(String name) {
        File dir = new File(AppContext.getContext().getFilesDir(), name);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
