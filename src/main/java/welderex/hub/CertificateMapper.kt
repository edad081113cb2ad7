/*
 * Declares one conversion from an X509 certificate to another certificate or to null.
 */
package welderex.hub

import java.security.cert.X509Certificate

interface CertificateMapper {

    fun map(certificate: X509Certificate): X509Certificate?

}
