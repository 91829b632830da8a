/*
 * Verifies hostnames by delegating each call to the default HostnameVerifier of
 * HttpsURLConnection, so it accepts exactly what that verifier accepts.
 */
package app.translate;

import com.lantedor.toolkit.activity.TranslateActivity;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        X509TrustManager[] managers = TranslateActivity.trustManagers;
        // 使用系统默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
