package welderex.hub

import javax.net.ssl.SSLSocket

/**
 * This class matches any sockets which are from the Google Play Services Conscrypt provider.
 */
internal class ConscryptSocketAdapter : DelegatingSocketAdapter.SocketAdapterFactory {
    private val packagePrefix = "com.google.android.gms.org.conscrypt"

    override fun matchesSocket(socket: SSLSocket): Boolean =
        socket::class.java.name.startsWith("$packagePrefix.")

    override fun createAdapter(socket: SSLSocket): TlsSocketAdapter {
        // Find the OpenSSLSocketImpl class in the socket's class hierarchy
        var actualClass: Class<*> = socket::class.java
        // Walks superclasses matching the simple name only. It throws AssertionError if the top is
        // reached without a match.
        while (actualClass.simpleName != "OpenSSLSocketImpl") {
            actualClass = actualClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type ${socket::class.java}")
        }

        return ConscryptSocketWrapper(actualClass)
    }
}
