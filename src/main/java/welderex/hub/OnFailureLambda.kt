/*
 * A failure callback that ignores the Throwable and calls BookViewModel.onFailure with its owner.
 */
package welderex.hub

import kotlin.jvm.internal.Lambda

class OnFailureLambda(val owner: BookViewModel) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        BookViewModel.onFailure(owner)
    }
}
