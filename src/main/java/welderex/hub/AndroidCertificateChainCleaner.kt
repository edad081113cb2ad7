/*
 * Validates a server certificate chain for a hostname through the platform trust manager
 * extensions, and reports a failed check as an SSL peer verification error. Two cleaners are equal
 * when they hold the same trust manager instance.
 */
package welderex.hub

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.SuppressSignatureCheck

/**
 * Uses [X509TrustManagerExtensions] to validate a server certificate chain.
 */
class AndroidCertificateChainCleaner(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) : SocketClientBase() {

    @SuppressSignatureCheck
    override fun clean(hostname: String, chain: List<Certificate>): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            // The extension call checks the chain against the hostname using auth type "RSA" and
            // returns the chain it validated.
            return extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
    }

    override fun equals(other: Any?): Boolean = other is AndroidCertificateChainCleaner &&
        other.trustManager === trustManager

    /**
     * The identity hash keeps hashCode consistent with the identity-based equals.
     */
    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
