package standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.mockwebserver.MockWebServer;

/*
 * Part of the stand-in for the organisation's server (see ServerStandIn): its TLS. Not the app's code.
 */

/**
 * An HTTPS MockWebServer on localhost that the app trusts: the app's clients use the platform's
 * default trust store, which is pointed at a store holding the server's certificate, and
 * HttpsURLConnection's default host check, which is set to Android's (OkHttp's; the JVM's accepts
 * no host). {@link #stop} puts the JVM's settings back.
 */
public final class Tls {
    // A self-signed certificate for localhost and 127.0.0.1 (valid 2000-2109) and its EC key.
    private static final String KEY = "MEECAQAwEwYHKoZIzj0CAQYIKoZIzj0DAQcEJzAlAgEBBCClmX1jbwkbBpDbSjZsTmuSJzbvbxMDmA3GWoK92E7bTg==";
    private static final String CERT = "MIIBXjCCAQSgAwIBAgIJALRgZ6BwvZsyMAoGCCqGSM49BAMCMBQxEjAQBgNVBAMTCWxvY2FsaG9zdDAgFw0wMDAxMDEw"
            + "OTIzMThaGA8yMTA5MDcwODA5MjMxOFowFDESMBAGA1UEAxMJbG9jYWxob3N0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE"
            + "QZumJe8YfCC9A5q0YSoScmQTyrrxzE19W/dr/wIlwcMvXZzqHU0vBSl3r3/ZMMc5PgIPrKKXi8b5OkXSsNisLqM9MDswHQYD"
            + "VR0OBBYEFIo5TZiy1My25JTZjiOaqTeQkWyfMBoGA1UdEQQTMBGCCWxvY2FsaG9zdIcEfwAAATAKBggqhkjOPQQDAgNIADBF"
            + "AiBPwvx1pzlxJQMZ1HpMlSGBJsMV8y310Mm1ZxKpMOlhnAIhAOmWjJr0Tn4QUnvcxPNYdPRsIKJ4G5lld4SoWqPwPB8Y";
    private static final String[] PROPS = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType",
            "javax.net.ssl.trustStorePassword"};

    public final MockWebServer server = new MockWebServer();
    private final String[] saved = Arrays.stream(PROPS).map(System::getProperty).toArray(String[]::new);
    private final HostnameVerifier savedVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    private File store;

    /** Starts the server over TLS on localhost and makes the JVM trust it; returns the server. */
    public MockWebServer start() throws Exception {
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERT)));
        char[] password = "test".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("localhost", KeyFactory.getInstance("EC").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(KEY))), password, new Certificate[]{cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // Sets the JDK's TLS up now: once Robolectric has put Conscrypt first among the providers,
        // the JDK's TLS would fail to start (Conscrypt's EC parameters lack some of its curves).
        tls.createSSLEngine();
        server.useHttps(tls.getSocketFactory(), false);

        // The same store is the trust store: the JVM trusts the certificate of a key entry.
        store = File.createTempFile("test-tls", ".p12");
        try (FileOutputStream out = new FileOutputStream(store)) {
            keys.store(out, password);
        }
        String[] values = {store.getPath(), "PKCS12", "test"};
        for (int i = 0; i < PROPS.length; i++) System.setProperty(PROPS[i], values[i]);
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        server.start();
        return server;
    }

    /** Shuts the server down and puts the JVM's trust store and host check back. */
    public void stop() throws IOException {
        server.shutdown();
        for (int i = 0; i < PROPS.length; i++) {
            if (saved[i] == null) System.clearProperty(PROPS[i]);
            else System.setProperty(PROPS[i], saved[i]);
        }
        HttpsURLConnection.setDefaultHostnameVerifier(savedVerifier);
        if (store != null) store.delete();
    }
}
