/*
 * Callable over a stored handshake; it throws if tlsHandshake is null or if any peer certificate
 * is not an X509Certificate.
 */
package welderex.hub

import java.security.cert.Certificate
import java.security.cert.X509Certificate

/** Returns the handshake's peer certificates as X.509 certificates. */
class PeerCertificatesLambda(private val handshake: HandshakeHolder) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        val certificates = handshake.tlsHandshake!!.peerCertificates() as Iterable<Certificate>
        return certificates.map { it as X509Certificate }
    }
}
