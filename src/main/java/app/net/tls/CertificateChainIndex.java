/*
 * Indexes CA certificates by subject name so the certificate that signed a given certificate can
 * be found. The constructor groups the supplied certificates into sets keyed by subject principal.
 * findIssuer looks up the set keyed by the certificate's issuer principal and returns the first
 * candidate whose public key verifies the signature, or null. Equality and hash code depend only
 * on that map.
 */
package app.net.tls;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateChainIndex implements TrustAnchorIndex {
    /**
     * Maps each subject principal to the set of CA certificates with that subject; insertion order
     * is kept, so findIssuer tries candidates in the order they were passed in.
     */
    private final Map certificatesByIssuer;

    public CertificateChainIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Object obj = linkedHashMap.get(subjectX500Principal);
            // The first certificate with a given subject creates its set; later certificates with
            // the same subject join it, and equal certificates collapse into one entry.
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
        this.certificatesByIssuer = linkedHashMap;
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set set = (Set) this.certificatesByIssuer.get(issuerX500Principal);
        Object obj = null;
        if (set == null) {
            // No indexed CA has a subject equal to this certificate's issuer name.
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            try {
                // verify throws when this candidate's key did not produce the signature, so among
                // several CAs sharing one name only the real signer is returned.
                cert.verify(((X509Certificate) next).getPublicKey());
                obj = next;
                break;
            } catch (Exception unused) {
                // Not signed by this candidate; try the next one.
            }
        }
        return (X509Certificate) obj;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || ((obj instanceof CertificateChainIndex) && Intrinsics.areEqual(((CertificateChainIndex) obj).certificatesByIssuer, this.certificatesByIssuer));
    }

    @Override
    public int hashCode() {
        return this.certificatesByIssuer.hashCode();
    }
}
