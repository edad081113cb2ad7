/*
 * Adapter over a RecyclerView LayoutManager that adds each disappearing view at index 0, ahead of
 * the layout manager's existing children.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DisappearingViewHelper extends LayoutManagerAdapterBase {
    public DisappearingViewHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final void addDisappearingView(View view) {
        layoutManager.addDisappearingView(view, 0);
    }
}
