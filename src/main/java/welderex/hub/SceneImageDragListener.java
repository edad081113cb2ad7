/*
 * Forwards every drag event to the activity's handleDrag, whatever the drag action. Returning
 * false on the drag-started event tells Android the view does not accept the drag, so it gets no
 * further events for it.
 */
package welderex.hub;

import android.view.DragEvent;
import android.view.View;

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;

/** 事件监听器 */
public final class SceneImageDragListener implements View.OnDragListener {
    public final SceneImageShowActivity activity;

    public SceneImageDragListener(SceneImageShowActivity sceneImageShowActivity) {
        activity = sceneImageShowActivity;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        activity.handleDrag();
        return false;
    }
}
