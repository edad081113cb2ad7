// Stand-in for the Flutter Android embedding (io.flutter.embedding.engine.plugins.FlutterPlugin): a plugin and what its engine hands it.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.view.TextureRegistry;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);
    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final Context applicationContext;
        private final BinaryMessenger binaryMessenger;
        private final TextureRegistry textureRegistry;

        public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger, TextureRegistry textureRegistry) {
            this.applicationContext = applicationContext;
            this.binaryMessenger = binaryMessenger;
            this.textureRegistry = textureRegistry;
        }

        public Context getApplicationContext() { return applicationContext; }
        public BinaryMessenger getBinaryMessenger() { return binaryMessenger; }
        public TextureRegistry getTextureRegistry() { return textureRegistry; }
    }
}
