// Stand-in for the Flutter Android embedding (io.flutter.embedding.engine.systemchannels.PlatformChannel): the platform message handler type.
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {
    public interface PlatformMessageHandler { }
}
