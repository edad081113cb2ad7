/*
 * Adapter that adds any given view to the layout manager it was built with, handing the view
 * straight to addView.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ManagerViewAdder extends LayoutManagerAdapterBase {
    public ManagerViewAdder(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final void addViewToLayout(View view) {
        this.layoutManager.addView(view);
    }
}
