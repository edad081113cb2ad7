/*
 * Consumes every long click by returning true, so no other long-press handling runs for the view.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.dict.ui.FuluWebFragment;

public final class LongClickSuppressor implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        int defaultIndexTmp = FuluWebFragment.DEFAULT_INDEX;
        return true;
    }
}
