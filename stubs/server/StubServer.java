package server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the web services the app calls (not the real services): one HTTPS server on 127.0.0.1:443
 * that answers every host the code names. The hosts file (-Djdk.net.hosts.file=target/stub-hosts) maps
 * those names here and the certificate made at build time (target/stub-cert) is trusted through
 * javax.net.ssl.trustStore, so the URLs in the app stay as they are.
 */
public final class StubServer {
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        Map<String, HttpHandler> hosts = Map.of(
                "api.zhidouai.com", new ChatHandler(),
                "translate.appworlds.cn", new TranslateHandler());
        FileHandler files = new FileHandler();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-cert/keystore.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            hosts.getOrDefault(host, files).handle(exchange);
        });
        https.start();
        server = https;
    }
}
