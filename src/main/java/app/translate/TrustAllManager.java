/*
 * Checks certificate chains by delegating client and server checks to the platform's default
 * X509TrustManager, which defaultTrustManager looks up again on every call. A rejected chain
 * surfaces as the CertificateException that manager throws. getAcceptedIssuers reports no issuers.
 */
package app.translate;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // An empty array, never null.
        return new X509Certificate[0];
    }

    // 取系统默认的证书校验器
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are wrapped so that callers see only the declared
            // CertificateException.
            throw new CertificateException(e);
        }
        // Reached when the factory offers no X509TrustManager.
        throw new CertificateException("No default X509TrustManager");
    }
}
