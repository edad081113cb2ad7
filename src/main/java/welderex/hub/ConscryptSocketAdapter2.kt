/*
 * Adapts Conscrypt-backed SSL sockets. Each method first checks that Conscrypt owns the socket,
 * and otherwise does nothing or returns null. configureTls turns on session tickets and sets ALPN
 * names from the protocol list, and getSelectedProtocol reads the negotiated protocol. FACTORY
 * builds a fresh, stateless adapter for matching sockets.
 */
package welderex.hub

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter2 : TlsSocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return when {
            matchesSocket(sslSocket) -> Conscrypt.getApplicationProtocol(sslSocket)
            else -> null
        }
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                sslSocket,
                AlpnProviderHolder.Encoder.alpnProtocolNames(protocols).toTypedArray()
            )
        }
    }

    override fun isSupported(): Boolean {
        return ConscryptPlatformSupport.isSupported
    }

    companion object {
        /** Return an adapter if it's available for use.  */
        val FACTORY: DelegatingSocketAdapter.SocketAdapterFactory =
            object : DelegatingSocketAdapter.SocketAdapterFactory {
                override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                    // isSupported is checked first, so Conscrypt is not queried on platforms
                    // without support.
                    return ConscryptPlatformSupport.isSupported && Conscrypt.isConscrypt(sslSocket)
                }

                override fun createAdapter(sslSocket: SSLSocket): TlsSocketAdapter {
                    return ConscryptSocketAdapter2()
                }
            }
    }
}
