/*
 * Connects Android's own ALPN support (SSLSockets and SSLParameters, API 29 and up) to the
 * TlsSocketAdapter contract. isSupported and matchesSocket decide whether this adapter applies to
 * a socket. configureTls enables session tickets and writes the ALPN names, and
 * getSelectedProtocol reads back the protocol that was negotiated.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build

import java.io.IOException

import javax.net.ssl.SSLSocket

import okhttp3.internal.SuppressSignatureCheck

@SuppressLint("NewApi")
@SuppressSignatureCheck
class AlpnSocketAdapter : TlsSocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return SSLSockets.isSupportedSocket(sslSocket)
  }

  override fun isSupported(): Boolean =
    AlpnProviderHolder.Encoder.isAndroid() && Build.VERSION.SDK_INT >= 29

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    val alpnResult = sslSocket.applicationProtocol
    return when {
      // An empty string and null both mean no protocol was agreed, and both are reported as null.
      alpnResult == null || alpnResult == "" -> null
      else -> alpnResult
    }
  }

  @SuppressLint("NewApi")
  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      PlatformApiHelper.enableSessionTickets(sslSocket)

      val params = sslSocket.sslParameters
      params.applicationProtocols = AlpnProviderHolder.Encoder.alpnProtocolNames(protocols).toTypedArray()
      sslSocket.sslParameters = params
    } catch (iae: IllegalArgumentException) {
      throw IOException("Android internal error", iae)
    }
  }
}
