package welderex.hub

class PayResultAction(
    val owner: PayManager,
    val name: String,
    val limit: Int?,
    val flag: Boolean,
    val items: List<String>,
) : () -> Unit {

    override fun invoke() {
        // Always reports success, passing the other fields through unchanged.
        owner.notifyPayResult(name, true, limit, flag, items)
    }
}
