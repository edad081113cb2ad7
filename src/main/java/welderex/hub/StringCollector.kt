/*
 * Appends each String it is invoked with to the caller-supplied items list.
 */
package welderex.hub

class StringCollector(val items: ArrayList<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        this.items.add(value)
    }
}
