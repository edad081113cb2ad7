// Stand-in for the Flutter Android embedding (io.flutter.embedding.android.FlutterView): a() tells whether a spell checker is the system's
// default (Android's own) one.
package io.flutter.embedding.android;

import android.view.textservice.SpellCheckerInfo;

public class FlutterView {
    public static boolean a(SpellCheckerInfo info) {
        return info != null && "com.google.android.inputmethod.latin".equals(info.getPackageName());
    }
}
