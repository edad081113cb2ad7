/*
 * Indexes CA certificates by their subject name, so that a signed certificate's issuer name
 * selects candidate CAs, and then returns the first candidate whose public key verifies the
 * signature. The constructor builds the index once and later calls only read it.
 */
package welderex.hub

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * Maps signed certificates to possible CA certificates.
 */
class CaCertificateIndex(vararg caCerts: X509Certificate) :
    CertificateMapper {
    @JvmField
    val certsByIssuer: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>

    /**
     * CAs that share a subject name go into one set in constructor-argument order, and a
     * certificate passed twice is stored once.
     */
    init {
        certsByIssuer = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()
        for (caCert: X509Certificate in caCerts) {
            val subjectName: X500Principal = caCert.getSubjectX500Principal()
            var subjectCerts: LinkedHashSet<X509Certificate>? = certsByIssuer.get(subjectName)
            if (subjectCerts == null) {
                subjectCerts = LinkedHashSet<X509Certificate>()
                certsByIssuer.put(subjectName, subjectCerts)
            }
            subjectCerts.add(caCert)
        }
    }

    /**
     * The lookup needs exact issuer-principal equality. Candidates are tried in insertion order
     * and the first that verifies wins. The result is null when no subject matches or every
     * candidate fails.
     */
    override fun map(cert: X509Certificate): X509Certificate? {
        val issuer: X500Principal = cert.getIssuerX500Principal()
        val possibleIssuers: LinkedHashSet<X509Certificate>? = certsByIssuer.get(issuer)

        if (possibleIssuers != null) {
            for (issuerCert: X509Certificate in possibleIssuers) {
                var verified = false
                // Any exception from verify, such as a bad signature or an unsuitable key or
                // algorithm, counts as a mismatch and the next candidate is tried.
                try {
                    cert.verify(issuerCert.getPublicKey())
                    //verify doesn't give us a boolean but throws exception on failure
                    verified = true
                } catch (ignored: Exception) {
                }
                if (verified) {
                    return issuerCert
                }
            }
        }
        return null
    }

    /**
     * Map equality ignores insertion order, so two indexes built from the same CAs in a different
     * order are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || ((other is CaCertificateIndex) && other.certsByIssuer == this.certsByIssuer)
    }

    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }
}
