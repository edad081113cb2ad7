/*
 * Cleans a peer certificate chain on demand: each invoke reads the pinner's cleaner, the current
 * peer certificates and the URL host, and returns the cleaned list.
 */
package welderex.hub

import java.security.cert.Certificate

class CertificateChainInvoker(
  private val handshakeOwner: CertificatePinner,
  private val chainSource: PeerCertificatesHolder,
  private val urlHolder: UrlHolder,
) : () -> List<Certificate> {
  override fun invoke(): List<Certificate> {
    val certificateChainCleaner = handshakeOwner.certificateChainCleaner!!
    val peerCertificates = chainSource.peerCertificates
    return certificateChainCleaner.clean(urlHolder.url.host, peerCertificates)
  }
}
