// Stand-in for the Flutter Android embedding (io.flutter.plugin.common.BinaryMessenger): the channel to a Flutter engine. No engine is
// here; a messenger that can keeps the method-call handlers that channels register on it (see DartExecutor).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Called by MethodChannel.setMethodCallHandler; null removes the channel's handler. */
    default void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) { }
}
