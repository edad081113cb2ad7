package welderex.hub

/**
 * Re-syncs the app data.
 */
internal object ReloadAction : () -> Unit {
    /**
     * The object holds no state, so the single instance can stand wherever a () -> Unit is
     * expected.
     */
    override fun invoke() {
        ApiClient.syncAppData()
    }
}
