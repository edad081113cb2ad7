package welderex.hub

import androidx.lifecycle.ViewModel

/**
 * A base ViewModel holding a lazily computed simple class name as a private tag.
 */
open class TaggedViewModel : ViewModel() {
    private val TAG by lazy { TaggedViewModel::class.java.simpleName }
}
