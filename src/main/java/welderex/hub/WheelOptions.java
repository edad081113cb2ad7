/*
 * Holds three WheelViews looked up in one layout, plus option lists for three levels, the second
 * and third nested one and two lists deep.
 */
package welderex.hub;

import android.widget.LinearLayout;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.contrarywind.view.WheelView;

import java.util.List;

/** @noinspection unused*/
public final class WheelOptions<T> {
    public final WheelView wheel1, wheel2, wheel3;
    public final boolean cyclic;
    public SecondWheelChangeListener changeListener;

    public List<T> options1Items;
    public List<List<T>> options2Items;
    public List<List<List<T>>> options3Items;

    public WheelOptions(LinearLayout inflate, boolean cyclic) {
        this.cyclic = cyclic;

        // The layout must contain options1 to options3; findViewById returns null for any that is
        // missing.
        wheel1 = inflate.findViewById(R.id.options1);
        wheel2 = inflate.findViewById(R.id.options2);
        wheel3 = inflate.findViewById(R.id.options3);
    }
    
}
