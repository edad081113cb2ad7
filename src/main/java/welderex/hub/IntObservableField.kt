/*
 * An Int ObservableField whose get throws NullPointerException if null is stored.
 */
package welderex.hub

import androidx.databinding.ObservableField

class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {

    override fun get(): Int {
        return super.get()!!
    }
}
