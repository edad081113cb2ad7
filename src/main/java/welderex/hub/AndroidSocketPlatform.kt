/*
 * Routes TLS socket setup and protocol lookup to the first adapter in an ordered list that matches
 * the socket, and uses Android platform classes for chain cleaning and cleartext policy. Because
 * configureTlsSocket and selectedProtocol scan the list in the same order, the adapter that
 * configured a socket is also the one that reports its protocol.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

import okhttp3.internal.SuppressSignatureCheck

@SuppressSignatureCheck
class AndroidSocketPlatform : AlpnProviderHolder() {
  /**
   * Order matters: the API 29 adapter, when present, is tried first. Null and unsupported entries
   * are dropped once, at construction.
   */
  private val supportedProviders: List<TlsSocketAdapter> = listOf(
    if (AlpnProviderHolder.isAndroid() && Build.VERSION.SDK_INT >= 29) Api29SocketAdapter() else null,
    DelegatingSocketAdapter(AndroidSocketAdapter.FACTORY),
    DelegatingSocketAdapter(ConscryptSocketAdapter2.FACTORY),
    DelegatingSocketAdapter(BcSocketAdapter.FACTORY),
  ).filterNotNull()
    .filter { it.isSupported() }

  override fun buildCertificateChainCleaner(trustManager: X509TrustManager): SocketClientBase {
    // Prefer Android's built-in cleaner type, if available.
    val extensions =
      try {
        // Throws IllegalArgumentException for trust managers it cannot wrap, which selects the
        // basic cleaner below.
        X509TrustManagerExtensions(trustManager)
      } catch (iae: IllegalArgumentException) {
        null
      }
    return if (extensions != null) {
      AndroidCertificateChainCleaner(trustManager, extensions)
    } else {
      BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
    }
  }

  override fun configureTlsSocket(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    // If no adapter matches, the socket is left unconfigured.
    supportedProviders
      .firstOrNull { it.matchesSocket(sslSocket) }
      ?.configureTls(sslSocket, hostname, protocols)
  }

  override fun selectedProtocol(sslSocket: SSLSocket): String? {
    return supportedProviders
      .firstOrNull { it.matchesSocket(sslSocket) }
      ?.getSelectedProtocol(sslSocket)
  }

  @SuppressLint("NewApi")
  override fun isCleartextPermitted(hostname: String): Boolean {
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
  }

  companion object {
    val alpnSupported = AlpnProviderHolder.isAndroid() && Build.VERSION.SDK_INT >= 29
  }
}
