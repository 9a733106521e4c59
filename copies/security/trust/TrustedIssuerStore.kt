/*
 * Indexes the given CA certificates by subject name. findIssuer tries, in the order passed, each
 * one whose subject equals the certificate's issuer, and returns the first whose public key
 * verifies its signature, or null.
 */
package security.trust

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

class TrustedIssuerStore(vararg caCerts: X509Certificate) : TrustedIssuers {
    /**
     * Equal certificates under one subject collapse into one set entry, and each set keeps
     * insertion order.
     */
    private val certsByIssuer: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> = caCerts.fold(
        LinkedHashMap()) { map, cert ->
        map.apply {
            getOrPut(cert.subjectX500Principal) { LinkedHashSet() }.add(cert)
        }
    }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? = certsByIssuer[certificate.issuerX500Principal]?.let {
        var result: X509Certificate? = null
        for (caCert in it) {
            try {
                certificate.verify(caCert.publicKey)
                result = caCert
                break
            } catch (e: Exception) {
                // not signed by this candidate, try the next one
            }
        }
        result
    }

    override fun equals(other: Any?) = when {
        other === this -> true
        other !is TrustedIssuerStore -> false
        else -> (other as TrustedIssuerStore).certsByIssuer == certsByIssuer
    }

    override fun hashCode() = certsByIssuer.hashCode()
}
