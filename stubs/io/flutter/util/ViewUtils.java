// Stand-in for the Flutter Android embedding (io.flutter.util.ViewUtils): view-tree visiting helpers. a(): the view has input focus;
// b(): the view is an instance of one of the classes.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }

    public static boolean a(View view) { return view.hasFocus(); }

    public static boolean b(Class<?>[] classes, View view) {
        for (Class<?> c : classes) if (c.isInstance(view)) return true;
        return false;
    }
}
