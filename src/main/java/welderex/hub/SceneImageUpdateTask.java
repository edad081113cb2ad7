/*
 * Runnable that asks SceneImagePadAdapter to reset the given view's width by ratio for this
 * adapter. It always uses the ratio 1.0 set in the constructor, so every run repeats the same
 * call.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImagePadAdapter;

public final class SceneImageUpdateTask implements Runnable {
    public final View view;
    public final SceneImagePadAdapter adapter;
    public final float scale;

    public SceneImageUpdateTask(View view, SceneImagePadAdapter sceneImagePadAdapter) {
        this.view = view;
        this.adapter = sceneImagePadAdapter;
        scale = 1.0f;
    }

    @Override
    public final void run() {
        SceneImagePadAdapter.Companion.resetItemViewWidthByRatio(this.adapter, this.view, this.scale);
    }
}
