/*
 * Calls owner.onJobCompleted for every outcome, whether the error is null or not.
 */
package welderex.hub

class ThrowableHandler(private val owner: BookViewModel) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        owner.onJobCompleted()
    }
}
