/*
 * Runs onFalse when flag is false, else onTrue with the negation of value.
 */
package welderex.hub

class ConditionalInvoker(
    val flag: Boolean,
    val onFalse: () -> Unit,
    val onTrue: (Boolean) -> Unit,
    val value: Boolean,
) : () -> Unit {

    override fun invoke() {
        if (!flag) {
            onFalse()
        } else {
            onTrue(!value)
        }
    }
}
