/*
 * Declares hostname lookup to a list of addresses, with a shared default exposed as a static Java
 * field.
 */
package welderex.hub

import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.jvm.JvmField

interface DnsResolver {
    @Throws(UnknownHostException::class)
    fun lookup(hostname: String): List<InetAddress>

    companion object {
        @JvmField
        val SYSTEM: StringChecks = StringChecks()
    }
}
