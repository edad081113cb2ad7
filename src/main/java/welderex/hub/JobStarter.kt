package welderex.hub

/**
 * Each call passes target, false and a fresh LoadAddressesCoroutine to zp3.b.
 */
class JobStarter(@JvmField val target: AddressSubmitter) : () -> Unit {
    override fun invoke() {
        // Starts the loading coroutine on the submitter itself; the null arguments keep their defaults
        zp3.b(target, null, null, LoadAddressesCoroutine(target, false, null), 3)
    }
}
