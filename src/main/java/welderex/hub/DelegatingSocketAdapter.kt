/*
 * Lazily builds one TLS socket adapter through the factory, on the first socket the factory
 * accepts, and forwards protocol queries and TLS setup to it. Until that happens, calls do nothing
 * and return null. Once built, the delegate is cached and used for every later socket, whether or
 * not that socket matches.
 */
package welderex.hub

import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
	private val socketAdapterFactory: SocketAdapterFactory
) : TlsSocketAdapter {
  private var delegate: TlsSocketAdapter? = null

  /**
   * Always true; whether a given socket fits is decided by matchesSocket.
   */
  override fun isSupported(): Boolean = true

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return socketAdapterFactory.matchesSocket(sslSocket)
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
  }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    getDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
  }

  /**
   * Synchronized so two threads cannot each create a delegate; once set, delegate is never
   * replaced.
   */
  @Synchronized private fun getDelegate(sslSocket: SSLSocket): TlsSocketAdapter? {
    if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
      delegate = socketAdapterFactory.createAdapter(sslSocket)
    }

    return delegate
  }

  interface SocketAdapterFactory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean
    fun createAdapter(sslSocket: SSLSocket): TlsSocketAdapter
  }
}
