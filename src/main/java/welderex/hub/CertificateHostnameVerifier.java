/*
 * Accepts a TLS session only when the peer's leaf certificate passes CertificateMatcher.checkHost
 * for the requested hostname; an SSLException is logged and causes a rejection.
 */
package welderex.hub;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * 验证ssl证书的域名
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            // Index 0 is the peer's own certificate; an unverified peer makes getPeerCertificates
            // throw SSLPeerUnverifiedException, which the catch handles.
            X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
            cert.getSubjectDN().getName();
            CertificateMatcher.checkHost(hostname, cert);
            return true;
        } catch (SSLException e) {
            Logger.error("", "SSLException : " + e.getMessage());
            return false;
        }
    }
}
