/*
 * Sets up TLS on Bouncy Castle JSSE sockets. FACTORY matches a socket only when Bouncy Castle
 * support is reported and the socket is a BCSSLSocket. The adapter it creates writes the offered
 * protocols as the socket's ALPN list and reads back the negotiated protocol.
 */
package welderex.hub

import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

internal class BcSocketAdapter : TlsSocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket) = sslSocket is BCSSLSocket

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol
    // An empty negotiated protocol is reported as null, the same as no protocol.
    return if (applicationProtocol.isNullOrEmpty()) null else applicationProtocol
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    // Sockets that are not BCSSLSocket are left unchanged.
    if (matchesSocket(sslSocket)) {
      (sslSocket as BCSSLSocket).run {
        with(parameters) {
          applicationProtocols =
            AlpnProviderHolder.Encoder.encode(protocols).toTypedArray()
          // The edited parameters are written back through the setter so the socket takes the new
          // ALPN list.
          parameters = this
        }
      }
    }
  }

  override fun isSupported() = BcSupport.isSupported

  companion object {
    @JvmField
    val FACTORY =
      object : SocketAdapterFactory {
        override fun matchesSocket(sslSocket: SSLSocket): Boolean {
          return BcSupport.isSupported && sslSocket is BCSSLSocket
        }

        override fun createAdapter(sslSocket: SSLSocket): 
        TlsSocketAdapter {
          return BcSocketAdapter()
        }
      }
  }
}
