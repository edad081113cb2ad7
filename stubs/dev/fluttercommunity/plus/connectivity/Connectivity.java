// Stand-in for the Flutter connectivity_plus plugin (dev.fluttercommunity.plus.connectivity.Connectivity): a() names the
// current network type ("wifi", "ethernet", "mobile", "vpn", "other" or "none") from ConnectivityManager.
package dev.fluttercommunity.plus.connectivity;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class Connectivity {
    private final ConnectivityManager manager;

    public Connectivity(ConnectivityManager manager) { this.manager = manager; }

    public String a() {
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : manager.getNetworkCapabilities(network);
        if (caps == null) return "none";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ethernet";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "mobile";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return "vpn";
        return "other";
    }
}
