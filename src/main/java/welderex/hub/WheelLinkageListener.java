/*
 * Links a first wheel to a second. Selecting an index in the first loads the options2Items entry
 * at that index into wheel2. When third-level items exist, it then passes the new second position
 * on to changeListener.
 */
package welderex.hub;

import java.util.List;

public final class WheelLinkageListener implements com.contrarywind.listener.OnItemSelectedListener {

    public final WheelOptions state;

    public WheelLinkageListener(WheelOptions wheelOptions) {
        this.state = wheelOptions;
    }

    @Override
    public void onItemSelected(int index) {
        if (state.options2Items != null) {
            int currentItem = 0;

            // A non-cyclic wheel keeps its position, clamped to the new list's last index, so item
            // 5 with a three-item list becomes 2. A cyclic wheel resets to 0.
            if (!state.cyclic) {
                currentItem = state.wheel2.getCurrentItem();
                if (currentItem >= ((List) state.options2Items.get(index)).size() - 1) {
                    currentItem = ((List) state.options2Items.get(index)).size() - 1;
                }
            }
            state.wheel2.setAdapter(new WheelAdapter((List) state.options2Items.get(index)));
            state.wheel2.setCurrentItem(currentItem);

            if (state.options3Items != null) {
                state.changeListener.onItemSelected(currentItem);
            }
        }
    }
}
