/*
 * Observable string field whose get() asserts the stored value is non-null.
 */
package welderex.hub

import androidx.databinding.ObservableField

class ObservableString(value: String = "") : ObservableField<String>(value) {
    
    override fun get(): String {
        return super.get()!!
    }
    
}
