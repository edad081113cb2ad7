// Stand-in for the Flutter Android embedding (io.flutter.plugin.platform.PlatformPlugin): the platform plugin delegate type.
package io.flutter.plugin.platform;

public class PlatformPlugin {
    public interface PlatformPluginDelegate { }
}
