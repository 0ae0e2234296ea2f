/*
 * Defines the contract for reducing a peer's certificate chain for a hostname to a cleaned list.
 * The companion's fromTrustManager asks the current TlsPlatform to build the implementation that
 * fits the given trust manager.
 */
package app.net.tls;

import app.net.platform.TlsPlatform;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.net.ssl.X509TrustManager;

public abstract class CertificateCleaner {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CertificateCleaner fromTrustManager(X509TrustManager trustManager) {
            Intrinsics.checkNotNullParameter(trustManager, "trustManager");
            return TlsPlatform.Companion.get().buildCertificateCleaner(trustManager);
        }
    }

    public abstract List cleanChain(List chain, String hostname);
}
