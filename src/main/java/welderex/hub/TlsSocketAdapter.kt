/*
 * Abstracts TLS setup on an SSLSocket: whether it applies, setting hostname and OkHttp protocols,
 * and reading the negotiated protocol.
 */
package welderex.hub

import okhttp3.Protocol

import javax.net.ssl.SSLSocket

interface TlsSocketAdapter {
  fun isSupported(): Boolean

  fun matchesSocket(sslSocket: SSLSocket): Boolean

  fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  )

  fun getSelectedProtocol(sslSocket: SSLSocket): String?
}
