// Stand-in for the Flutter Android embedding (io.flutter.embedding.engine.FlutterEngine): no Flutter engine is here; it holds the
// messenger (DartExecutor) and the plugin registry, which attaches each added plugin to this engine.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins = new PluginRegistry();

    public FlutterEngine(Context context) { this.context = context.getApplicationContext(); }

    public DartExecutor getDartExecutor() { return dartExecutor; }

    public PluginRegistry getPlugins() { return plugins; }

    public class PluginRegistry {
        private final List<FlutterPlugin> added = new ArrayList<>();

        public void add(FlutterPlugin plugin) {
            added.add(plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, dartExecutor, null));
        }

        public boolean has(Class<? extends FlutterPlugin> type) {
            for (FlutterPlugin p : added) if (type.isInstance(p)) return true;
            return false;
        }
    }
}
