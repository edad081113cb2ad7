/*
 * Wraps four callbacks as a Composer-taking function that renders CategoryNormalActionBottom with
 * the stored flags, low bit forced on.
 */
package welderex.hub

import androidx.compose.runtime.Composer

class ComposableSlotsWrapper(
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val third: () -> Unit,
    private val fourth: () -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, slotTableIndex: Int) {
        CategoryNormalActionBottom(first, second, third, fourth, composer, flags or 1)
    }
}
