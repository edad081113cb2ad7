package welderex.hub

internal object ClassNameSupplier : () -> String {
    override fun invoke(): String {
        return NativeWebBridge::class.java.simpleName
    }
}
