package welderex.hub

object SimpleNameSupplier : () -> Any {
    /**
     * This supplies Validator.logTag, and the value is always a String.
     */
    override fun invoke(): Any {
        return Validator::class.java.simpleName
    }
}
