/*
 * Indexes CA certificates by their subject name so that an issuer can be found.
 * findByIssuerAndSignature takes the candidates whose subject equals a certificate's issuer and
 * returns the first one whose public key verifies its signature, or null.
 */
package app.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CertificateIssuerIndex(vararg caCerts: X509Certificate) : TrustRootIndex {

    // Map of subject to certificate
    val certsByIssuer: LinkedHashMap<X500Principal, MutableSet<X509Certificate>> = caCerts
        .fold(LinkedHashMap()) { certMap, certificate ->
            val issuer = certificate.subjectX500Principal
            (certMap[issuer] ?: mutableSetOf<X509Certificate>().also { certMap[issuer] = it })
                .also { it.add(certificate) }
            // Certificates that share a subject go into one set, and the keys keep first-seen
            // order.
            certMap
        }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        val subjectCaCerts = certsByIssuer[issuer] ?: return null

        return subjectCaCerts.find {
            try {
                cert.verify(it.publicKey)
                true
            } catch (e: Exception) {
                // Any failed verification, such as a wrong key, just skips that candidate.
                false
            }
        }
    }

    override fun equals(other: Any?) =
        other === this || (other as? CertificateIssuerIndex)?.certsByIssuer == certsByIssuer

    override fun hashCode() = certsByIssuer.hashCode()
}
