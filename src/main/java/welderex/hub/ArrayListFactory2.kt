/*
 * Function object that returns a new, empty ArrayList on each call.
 */
package welderex.hub

class ArrayListFactory2 : () -> ArrayList<kotlin.Any?> {
    override fun invoke(): ArrayList<kotlin.Any?> {
        return ArrayList()
    }

    companion object {
        val instance = ArrayListFactory2()
    }
}
