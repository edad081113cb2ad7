/*
 * Consumes every long press on its view by returning true and does nothing else, so no further
 * long-click handling runs.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.oxford.ui.DiscriminationWebActivity;

import kotlin.reflect.KProperty;

public final class DiscriminationLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
