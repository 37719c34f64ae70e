// Small replacement for quentinklein's simple-location-tracker, which is not served by any
// registry: LocationManager updates from the providers the settings turn on.
package fr.quentinklein.slt;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class LocationTracker {

    private static final String TAG = "LocationTracker";

    private final LocationManager locationManager;
    private final TrackerSettings settings;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            onLocationFound(location);
        }
    };

    public LocationTracker(Context context, TrackerSettings settings) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.settings = settings;
    }

    /** Called on the main thread with each fix. */
    public abstract void onLocationFound(@NonNull Location location);

    /** Never called here: the settings set no timeout. */
    public abstract void onTimeout();

    /**
     * Requests updates on the main looper from each provider that the settings turn on and that
     * is enabled. Without location permission nothing is requested.
     */
    public void startListening() {
        List<String> providers = new ArrayList<>();
        if (settings.useGPS()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (settings.useNetwork()) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (settings.usePassive()) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
        }
        for (String provider : providers) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, settings.timeBetweenUpdates(),
                        settings.metersBetweenUpdates(), listener, Looper.getMainLooper());
            } catch (SecurityException e) {
                Log.w(TAG, "No permission for " + provider, e);
            }
        }
    }

    /** Removes the updates that startListening requested. */
    public void stopListening() {
        locationManager.removeUpdates(listener);
    }
}
