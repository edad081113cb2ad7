// Stand-in for the Flutter Android embedding (io.flutter.plugin.common.BinaryMessenger): the channel to a Flutter engine. No engine is here.
package io.flutter.plugin.common;

public interface BinaryMessenger { }
