/*
 * Builds a new MapParameterItem for each requested position from one shared MapParameter, which is
 * also handed to ValuesBase.
 */
package welderex.hub;

public final class TabFragmentAdapter extends ValuesBase {
    public final MapParameter fragmentSource;

    public TabFragmentAdapter(MapParameter fragmentSource) {
        super(fragmentSource);
        this.fragmentSource = fragmentSource;
    }

    @Override
    public final Object createItem(int position) {
        return new MapParameterItem(this.fragmentSource, position);
    }
}
