/*
 * startLocation looks at the last known fix of each enabled provider and keeps the newest one.
 * When there is none, it asks the best enabled provider for a single update. Either fix goes to
 * geocode, which runs the Geocoder on a new thread and posts one success or error back through a
 * main-thread Handler. Failures found before geocoding starts, such as no enabled provider or a
 * SecurityException, are reported at once on the calling thread.
 */
package location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.qianfanyun.base.entity.LocationResultEntity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's position (the newest last known fix, else one fresh fix) turned into province and
 * city by the Geocoder. The listener hears on the main thread.
 */
public class LocationHelper {
    private static final LocationHelper instance = new LocationHelper();

    public static LocationHelper getInstance() {
        return instance;
    }

    public void startLocation(Context context, final LocationListener listener) {
        // The application context is what the pending update and the geocoding thread keep, rather
        // than the context passed in.
        final Context app = context.getApplicationContext();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            // With true, getProviders lists only enabled providers.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The fix with the newest time wins: fixes at 100 and 250 keep the one at 250, and
                // a tie keeps the one seen first.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                geocode(app, best, listener);
                // Returning here means a cached fix never also starts a fresh request.
                return;
            }
            // An empty Criteria sets no requirements, so any enabled provider can be chosen.
            String provider = manager.getBestProvider(new Criteria(), true);
            if (provider == null) {
                listener.locationError("no location provider enabled");
                return;
            }
            // The update is delivered on the main looper, and only onLocationChanged acts on it.
            manager.requestSingleUpdate(provider, new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    geocode(app, location, listener);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Called directly, not posted, so this error reaches the listener on the calling
            // thread.
            listener.locationError(e.getMessage());
        }
    }

    private void geocode(final Context context, final Location location, final LocationListener listener) {
        // getFromLocation blocks, so it runs on its own thread and every outcome is posted back
        // through this handler.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses;
                try {
                    addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException | IllegalArgumentException e) {
                    final String message = e.getMessage();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.locationError(message);
                        }
                    });
                    return;
                }
                // A null result and an empty list both mean no match, and both become an error.
                if (addresses == null || addresses.isEmpty()) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.locationError("no address for this location");
                        }
                    });
                    return;
                }
                Address address = addresses.get(0);
                // AdminArea is the province-level name and Locality is the city; a missing part
                // becomes "" so the result holds no null.
                final LocationResultEntity result = new LocationResultEntity(
                        orEmpty(address.getAdminArea()), orEmpty(address.getLocality()));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.locationSuccess(result);
                    }
                });
            }
        }).start();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
