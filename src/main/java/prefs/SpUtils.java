/*
 * A singleton that reads and writes booleans in the application's private preferences file, named
 * "app_prefs".
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangjing.utilslibrary.AppContext;

/**
 * The app's shared preferences.
 */
public class SpUtils {
    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    /**
     * The preferences are looked up on every call rather than cached, so the singleton itself
     * needs no context, but every get or put needs AppContext.init to have run.
     */
    private SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, and the new value can be read back at once.
        preferences().edit().putBoolean(key, value).apply();
    }
}
