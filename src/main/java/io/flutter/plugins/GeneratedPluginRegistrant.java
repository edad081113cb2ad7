package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Generated file (written by the Flutter tool for each app): registers the app's Flutter plugins with the engine.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new welderex.hub.HdBasePlugin());
    flutterEngine.getPlugins().add(new welderex.hub.HdRenderPlugin());
  }
}
