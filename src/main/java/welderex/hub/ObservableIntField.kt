/*
 * An Int ObservableField that defaults to 0; get throws NullPointerException when the stored value
 * is null.
 */
package welderex.hub

import androidx.databinding.ObservableField

class ObservableIntField @JvmOverloads constructor(value: Int = 0) :
    ObservableField<Int>(value) {
    override fun get(): Int {
        return super.get()!!
    }
}
