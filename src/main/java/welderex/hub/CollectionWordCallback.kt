/*
 * Supplies a one-argument function object that takes a nullable string and returns Unit.
 */
package welderex.hub

import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment
import kotlin.jvm.internal.Lambda

class CollectionWordCallback(fragment: CollectionWordMainFragment) : Lambda<Unit>(1), Function1<String?, Unit> {

    override fun invoke(p1: String?) {
    }
}
