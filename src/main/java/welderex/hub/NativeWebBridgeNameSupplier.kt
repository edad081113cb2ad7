package welderex.hub

internal object NativeWebBridgeNameSupplier : () -> String {
    override fun invoke(): String {
        return NativeWebBridge::class.java.simpleName
    }
}
