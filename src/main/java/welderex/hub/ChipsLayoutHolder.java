/*
 * Keeps one ChipsLayoutManager reference, set at construction and never changed.
 */
package welderex.hub;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public final class ChipsLayoutHolder {

    public final ChipsLayoutManager layoutManager;

    public ChipsLayoutHolder(ChipsLayoutManager chipsLayoutManager) {
        this.layoutManager = chipsLayoutManager;
    }
}
