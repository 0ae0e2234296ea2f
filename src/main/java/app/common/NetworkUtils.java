/*
 * Asks ConnectivityManager for the capabilities of the currently active network.
 */
package app.common;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.referrer.App;

public abstract class NetworkUtils {
    // True when the active network runs over a VPN transport.
    public static boolean isNetworkAvailable() {
        // Every failure path returns false instead of throwing: a missing service, no active
        // network (capabilities come back null), or any exception.
        try {
            Object systemService = App.appContext.getSystemService("connectivity");
            if (systemService == null) {
                return false;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // Transport 4 is NetworkCapabilities.TRANSPORT_VPN; a network with other transports
            // only, such as Wi-Fi alone, gives false.
            if (networkCapabilities != null && networkCapabilities.hasTransport(4)) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }
}
