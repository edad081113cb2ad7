/*
 * Forwards a value change to a RangeSlider.OnChangeListener.
 */
package welderex.hub;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderListeners {
    /**
     * The slider arrives as Object and is cast to RangeSlider, so any other type throws
     * ClassCastException before the listener runs.
     */
    public static void dispatchValueChange(RangeSlider.OnChangeListener onChangeListener, @NonNull Object slider, float value, boolean fromUser) {
        onChangeListener.onValueChange((RangeSlider) slider, value, fromUser);
    }
}
