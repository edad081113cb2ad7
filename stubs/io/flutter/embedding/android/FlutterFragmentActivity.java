// Stand-in for the Flutter Android embedding (io.flutter.embedding.android.FlutterFragmentActivity). Plain stand-in: a FragmentActivity
// with no Flutter UI; on create it makes its (engine-less) FlutterEngine and configures it as the embedding does, registering the app's
// generated plugin list (io.flutter.plugins.GeneratedPluginRegistrant) when the app has one.
package io.flutter.embedding.android;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() { return flutterEngine; }

    public void configureFlutterEngine(FlutterEngine engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant").getMethod("registerWith", FlutterEngine.class).invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            // no generated plugin list: no plugins
        }
    }
}
