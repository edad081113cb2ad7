/*
 * Two static helpers: one applies a function to a value, and the other requests drag-and-drop
 * permissions for an activity's drag event.
 */
package welderex.hub;

import android.app.Activity;
import android.view.DragEvent;

import java.util.function.Function;

public final class DragAndDropUtils {
	public static Object applyFunction(Object o, Function function) {
		return function.apply(o);
	}

	public static void requestDragPermissions(Activity activity, DragEvent dragEvent) {
		activity.requestDragAndDropPermissions(dragEvent);
	}
}
