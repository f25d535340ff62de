/*
 * Sends each message to the Android debug log under one fixed tag; a null message is logged as
 * "null".
 */
package utils;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("Logger", String.valueOf(msg));
    }
}
