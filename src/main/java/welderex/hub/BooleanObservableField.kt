/*
 * A Boolean observable whose get throws when the stored value is null.
 */
package welderex.hub

import androidx.databinding.ObservableField

class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {

    override fun get(): Boolean {
        return super.get()!!
    }

}
