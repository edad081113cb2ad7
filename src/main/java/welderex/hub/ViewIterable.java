/*
 * Walks the child views that a RecyclerView layout manager currently holds, in index order from 0.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

public final class ViewIterable implements Iterable<View> {

    public final RecyclerView.LayoutManager layoutManager;

    public ViewIterable(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final Iterator<View> iterator() {
        return new Iterator<View>() {

            public int index = 0;

            @Override
            public final boolean hasNext() {
                // The child count is read on every call, so adding or removing children during
                // iteration changes where it stops.
                return this.index < layoutManager.getChildCount();
            }

            @Override
            public final View next() {
                // next does no bounds check of its own, so callers must check hasNext first.
                return layoutManager.getChildAt(this.index++);
            }
        };
    }
}
