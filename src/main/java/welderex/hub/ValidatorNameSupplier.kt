package welderex.hub

object ValidatorNameSupplier : () -> Any {
    /**
     * This supplies Validator.logTag, and the value is always a String.
     */
    override fun invoke(): Any {
        return Validator::class.java.simpleName
    }
}
