// Stand-in for the Flutter connectivity_plus plugin (dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver):
// holds the connectivity checker (b) and the event sink (c) that gets the network type.
package dev.fluttercommunity.plus.connectivity;

import io.flutter.plugin.common.EventChannel;

public class ConnectivityBroadcastReceiver {
    public final Connectivity b;
    public EventChannel.EventSink c;

    public ConnectivityBroadcastReceiver(Connectivity connectivity) { b = connectivity; }
}
