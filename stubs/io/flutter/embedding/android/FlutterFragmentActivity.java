// Stand-in for the Flutter Android embedding (io.flutter.embedding.android.FlutterFragmentActivity). Plain stand-in: a FragmentActivity
// with no Flutter engine or Flutter UI.
package io.flutter.embedding.android;

import androidx.fragment.app.FragmentActivity;

public class FlutterFragmentActivity extends FragmentActivity { }
