/*
 * Singleton TriFunction that inflates HdbItemParticipleWordHaierBinding, passing the inflater, the
 * optional parent and the attach flag unchanged to the generated inflate method.
 */
package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup

object ParticipleWordInflater :
    TriFunction<LayoutInflater, ViewGroup?, Boolean, HdbItemParticipleWordHaierBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): HdbItemParticipleWordHaierBinding {
        return HdbItemParticipleWordHaierBinding.inflate(inflater, parent, attachToParent)
    }
}
