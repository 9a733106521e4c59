/*
 * Supplies the OkHttp pieces the REST clients share: an interceptor adding language, user-agent
 * and keep-alive headers, a body-level logging interceptor, a TLS socket factory built on the
 * platform's default trust store, and HMAC-SHA256 request signing. headerAuthorization computes
 * the Date and Authentication header values. createHmacHeaderInterceptor and getHmacHeaders both
 * feed it a time from DateUtils, falling back to the device clock. Interceptor code runs inside
 * OkHttp's chain, so checked exceptions are passed on unchanged through sneakyThrow.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import android.util.Base64;

import app.config.LocaleUtils;

import app.ui.util.DateUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;


import java.util.Objects;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class NetworkHelper {
    static final String LOG_TAG_REST = "REST:";
    private static final String HMAC_SHA256_KEYSPEC = "HmacSHA256";

    private NetworkHelper() {
    }

    /**
     * Writes one debug line under the REST: tag through Timber.
     */
    public static void logMessage(String method) {
        writeLog(method);
    }

    /**
     * Lets HeaderInterceptor, whose intercept declares no checked exceptions, pass an IOException
     * from applyHeaders up to OkHttp unchanged rather than wrapped.
     */
    public static Response intercept(Interceptor.Chain chain) {
        try {
            return NetworkHelper.applyHeaders(chain);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Interceptor createHeaderInterceptor() {
        return new HeaderInterceptor();
    }

    public static Interceptor createHmacHeaderInterceptor(String apiKey, String authSecret) {
        // The signed string is the empty method plus the request path, without the query string.
        return chain -> {
            try {
                // Falls back to the device clock when no time is set
                long timeMillis = DateUtils.startTimeMillis;
                long requestTime = timeMillis <= 0L ? System.currentTimeMillis() : timeMillis;
                Interceptor.Chain realChain = chain;
                // If headerAuthorization returns null, headers.get throws, and the catch rethrows
                // it, so the request fails instead of being sent without the two headers.
                Map<String, String> headers = NetworkHelper.headerAuthorization(
                        "",
                        realChain.request().url().url().getPath(),
                        apiKey,
                        authSecret,
                        requestTime
                );

                Request.Builder modifiedRequestBuilder = realChain
                        .request()
                        .newBuilder();

                // header replaces any existing value of the same name rather than adding a second
                // one.
                modifiedRequestBuilder
                        .header("Date", Objects.requireNonNull(headers.get("Date")));
                modifiedRequestBuilder
                        .header("Authentication", Objects.requireNonNull(headers.get("Authentication")));

                return realChain
                        .proceed(modifiedRequestBuilder.build());
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        };
    }

    /**
     * Each setLevel call replaces the previous one, so the interceptor ends at BODY and logs
     * headers plus full request and response bodies.
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public static X509TrustManager createTrustManager() {
        try {
            // Initializing with a null KeyStore loads the platform's default CA certificates; the
            // first X509TrustManager found is returned.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Same signing as the HMAC interceptor, but the caller-supplied url string is signed exactly
     * as given.
     */
    public static Map<String, String> getHmacHeaders(String url, String apiKey, String authSecret) {
        DateTimeZone timeZone = DateUtils.timeZone;
        // Falls back to the device clock when no time is set
        long timeMillis = DateUtils.startTimeMillis;
        return NetworkHelper.headerAuthorization(
                "",
                url,
                apiKey,
                authSecret,
                timeMillis <= 0L ? System.currentTimeMillis() : timeMillis
        );
    }

    /**
     * Builds a TLS context whose only trust manager is a fresh default one from
     * createTrustManager; OkHttp takes a matching trust manager alongside it, as
     * CentralLoginHelper passes.
     */
    public static SSLSocketFactory getSslSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{NetworkHelper.createTrustManager()}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    /**
     * Returns a map with Date and Authentication entries, or null when any string argument is null
     * or the key is rejected. offsetMillis is the epoch time that the Date header states, printed
     * directly rather than added to the clock.
     */
    public static Map<String, String> headerAuthorization(final String method,
                                                          final String url,
                                                          final String apikey,
                                                          final String secret64,
                                                          final long offsetMillis) {
        if (method == null || url == null || apikey == null || secret64 == null) {
            return null;
        }

        try {
            // Generate secret key
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            // The secret must be Base64 text; malformed input makes Base64.decode throw
            // IllegalArgumentException, which propagates to the caller.
            byte[] decode = Base64.decode(secret64, Base64.NO_WRAP);
            SecretKeySpec secretKey = new SecretKeySpec(decode, HMAC_SHA256_KEYSPEC);
            sha256_HMAC.init(secretKey);

            // Generate date stamp
            final DateTimeFormatter format = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'")
                    .withZoneUTC()
                    .withLocale(Locale.ENGLISH);
            // English locale and UTC give the HTTP date form; for example, 0 prints as Thu, 01 Jan
            // 1970 00:00:00 GMT.
            final String date = format.print(offsetMillis);

            // Generate random noise
            SecureRandom sr = new SecureRandom();
            // A fresh random nonce per call gives two requests in the same second different
            // signatures.
            final String nonce = String.valueOf(Math.abs(sr.nextLong()));

            // Generate signature
            final String signStr = method + url + date + nonce;
            // The fields are joined with no separators; the nonce also travels in the header, so
            // the same string can be rebuilt from the request.
            byte[] digest = sha256_HMAC.doFinal(signStr.getBytes(StandardCharsets.UTF_8));

            // Generate auth header
            final String authStr = "hmac " + apikey + ":" + nonce + ":" + Base64.encodeToString(digest, Base64.NO_WRAP);

            HashMap<String, String> authParams = new HashMap<>();
            authParams.put("Date", date);
            authParams.put("Authentication", authStr);
            return authParams;

        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Example: locale en_US becomes en-US and the header reads en-US,en-US;q=0.8; a bare
     * two-letter locale such as ru gets a country appended from LocaleUtils.languageCountryMap.
     */
    private static Response applyHeaders(Interceptor.Chain chain) throws IOException {
        String locale = Locale.getDefault()
                .toString()
                .replace("_", "-");
        StringBuilder langHeader = new StringBuilder(locale);
        if (locale.length() == 2) {
            langHeader
                    .append("-")
                    .append((String) LocaleUtils.languageCountryMap.get(locale));
        }

        Interceptor.Chain realChain = chain;
        Request.Builder modifiedRequestBuilder = realChain
                .request()
                .newBuilder();

        modifiedRequestBuilder
                .header("Accept-Language", langHeader.toString() + ",en-US;q=0.8");
        // Because it is set here, this value wins over OkHttp's own default User-Agent, which is
        // added only when none is present.
        modifiedRequestBuilder
                .header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2272.76 Safari/537.36");
        modifiedRequestBuilder
                .header("Connection", "keep-alive");

        return realChain.proceed(modifiedRequestBuilder.build());
    }

    private static void writeLog(String method) {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag(NetworkHelper.LOG_TAG_REST);
        logger.d(method);
    }

    // Rethrows a checked exception from code that cannot declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
