/*
 * Tracks whether any network offers internet capability and reports it through the
 * PlaybackController2 interface. isPlaying answers on demand, while a callback registered at
 * construction notifies the listener on each gain or loss. shutdown unregisters that callback and
 * must be called to stop notifications.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Suppresses only the lint check; the calls still need the network-state permission at runtime.
 */
@SuppressLint("MissingPermission")
internal class NetworkConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: PlaybackController2.Listener,
) : PlaybackController2 {
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyAvailability(this@NetworkConnectivityMonitor, network, true)
        override fun onLost(network: Network) = notifyAvailability(this@NetworkConnectivityMonitor, network, false)
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback,
        )
    }

    override val isPlaying: Boolean
        get() = connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private companion object {
        fun notifyAvailability(monitor: NetworkConnectivityMonitor, network: Network, forceAvailable: Boolean) {
            // The callback's own network counts as forceAvailable whatever its reported
            // capabilities, so a lost network is excluded and a new one is included; every other
            // network is judged by its capabilities.
            val hasNetwork = monitor.connectivityManager.allNetworks.any { item ->
                if (item == network) {
                    forceAvailable
                } else {
                    monitor.connectivityManager.getNetworkCapabilities(item)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                }
            }
            monitor.listener.onPlayingChanged(hasNetwork)
        }
    }
}
