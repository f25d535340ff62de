/*
 * Checks location permission and answers synchronously through a callback, calling exactly one of
 * hasPermission or noPermission.
 */
package com.sylaza.forum.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public interface PermissionCallback {
        void hasPermission();

        void noPermission();
    }

    /**
     * Fine or coarse location counts; only checks, never asks.
     */
    public static void checkLocationPermission(Context context, PermissionCallback callback) {
        // Fine is checked first, but coarse alone is enough, so an app granted only approximate
        // location still gets hasPermission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback.hasPermission();
        } else {
            callback.noPermission();
        }
    }
}
