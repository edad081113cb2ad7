package welderex.hub

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Inflates HdbItemParticipleWordHaierBinding; all three arguments pass unchanged to the generated
 * inflate.
 */
object ParticipleWordInflater :
    TriFunction<LayoutInflater, ViewGroup?, Boolean, HdbItemParticipleWordHaierBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): HdbItemParticipleWordHaierBinding {
        return HdbItemParticipleWordHaierBinding.inflate(p1, p2, p3)
    }
}
