/*
 * Wraps a grid fragment click so that each call refreshes the fragment's host activity, then
 * passes the position and the fixed currentName to invokeAction.
 */
package welderex.hub

import com.welderex.collection.ui.collection.ui.CollectionGridFragment

class CollectionItemClickAction(
    private val that: CollectionGridFragment,
    private val invokeAction: (Int, String?) -> Unit,
    val currentName: String
) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        that.refreshHostActivity()
        invokeAction.invoke(p1, currentName)
    }
}
