/*
 * Builds the Retrofit services the app uses and holds a single WebSocket connector. Each Retrofit
 * service gets its own OkHttpClient with 15-second connect and read timeouts and HTTP/1.1 only. It
 * also gets a header interceptor and a logging interceptor (preceded by an HMAC interceptor when
 * credentials u and p are passed), NetworkHelper's socket factory and trust manager, and, for all
 * but Yandex, a SwitchHostnameVerifier. Base URLs come from CentralLoginHelper, except the fixed
 * OSM, Yandex and Tinkoff hosts. RestApi and the three fixed-host services are cached until
 * clear(), HRApi is cached per server URL, and the other getters build a new instance on each
 * call.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import android.content.Context;

import com.squareup.moshi.Moshi;

import timber.log.Timber;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import java.util.concurrent.TimeUnit;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import ru.aldera.hivetaxidriverapp.data.network.rest.RestApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.osm.OSMApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex.YandexApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper;
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelperImpl;
import ru.aldera.hivetaxidriverapp.data.network.rest.jsonadapters.BigDecimalAdapter;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.organizations.OrganizationsListApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.StopListApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.StopListApiImpl;
import ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff.TinkoffApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.track.TrackApi;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

public final class ApiProviderImpl implements ApiProvider {
    /**
     * Created once in the constructor and returned by getWebSocket; clear() leaves it and
     * centralLoginHelper in place.
     */
    private final WSConnector wsConnector;
    private final CentralLoginHelper centralLoginHelper;

    /**
     * Built on the first getRestApi call and reused until clear(), so the credentials and server
     * URL of that first call stay in effect.
     */
    private RestApi restApi;
    /**
     * Server URL that hiveREST was built against; getHiveApi compares it with the current URL to
     * decide whether to rebuild.
     */
    private String hiveRESTUrl;
    private HRApi hiveREST;
    private OSMApi osmApi;
    private YandexApi yandexApi;
    private TinkoffApi tinkoffApi;

    public ApiProviderImpl(Context context, HiveBus bus) {
        // Created first because the WebSocket connector is given this helper.
        centralLoginHelper = new CentralLoginHelper(context);
        wsConnector = new WSConnector(bus, centralLoginHelper);
    }

    // Entry points used by SwitchHostnameVerifier, selected by its index
    public static boolean verifyRestApiHost(String host, SSLSession session) {
        // Each verify method forwards to the matching private accept method below; all nine apply
        // the same platform default check.
        return acceptRestApiHost(host, session);
    }

    public static boolean verifyPrinonoApiHost(String host, SSLSession session) {
        return acceptPrinonoApiHost(host, session);
    }

    public static boolean verifyOrganizationsApiHost(String host, SSLSession session) {
        return acceptOrganizationsApiHost(host, session);
    }

    public static boolean verifyHiveApiHost(String host, SSLSession session) {
        return acceptHiveApiHost(host, session);
    }

    public static boolean verifyOsmApiHost(String host, SSLSession session) {
        return acceptOsmApiHost(host, session);
    }

    public static boolean verifyTinkoffApiHost(String host, SSLSession session) {
        return acceptTinkoffApiHost(host, session);
    }

    public static boolean verifyMoneyApiHost(String host, SSLSession session) {
        return acceptMoneyApiHost(host, session);
    }

    public static boolean verifyInspectionApiHost(String host, SSLSession session) {
        return acceptInspectionApiHost(host, session);
    }

    public static boolean verifyTrackApiHost(String host, SSLSession session) {
        return acceptTrackApiHost(host, session);
    }

    /**
     * Nulls every cached service so the next getter call rebuilds it from the current server URL
     * and the credentials passed then.
     */
    @Override
    public void clear(){
        restApi = null;
        hiveRESTUrl = null;
        // Resetting the URL along with hiveREST makes the next getHiveApi call fail the reuse
        // check and rebuild.
        hiveREST = null;
        osmApi = null;
        yandexApi = null;
        tinkoffApi = null;
    }

    @Override
    public CentralLoginHelper getCentralLoginHelper() {
        return centralLoginHelper;
    }

    @Override
    public PrinonoApi getPrinonoApi(String u, String p) {
        // The server URL goes to baseUrl without checks; Retrofit throws if it is null, is not a
        // valid HTTP URL, or has a path that does not end in a slash.
        String localServerUrl = getCentralLoginHelper().getLocalServerUrl();

        final OkHttpClient.Builder conf = new OkHttpClient.Builder();
        // Only connect and read timeouts are set; OkHttp's write and call timeouts keep their
        // defaults.
        conf.connectTimeout(15L, TimeUnit.SECONDS);
        conf.readTimeout(15L, TimeUnit.SECONDS);
        // Limiting protocols to HTTP/1.1 keeps OkHttp from negotiating HTTP/2; OkHttp accepts this
        // single-entry list because it contains HTTP_1_1.
        conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // Index 5 routes hostname checks to verifyPrinonoApiHost.
        conf.hostnameVerifier(new SwitchHostnameVerifier(5));
        // OkHttp runs application interceptors in the order added, so the logging interceptor,
        // added last, sees the request after the HMAC and header interceptors have handled it.
        conf.addInterceptor(NetworkHelper.createHmacHeaderInterceptor(u, p));
        conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
        conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

        try {
            // If building the SSL pieces throws, the stack trace is printed and the client keeps
            // OkHttp's default socket factory and trust manager; construction continues.
            conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        // Adapters added to the builder are consulted before Moshi's built-in ones, so
        // BigDecimalAdapter takes effect for the type it handles.
        final Moshi moshi = new Moshi.Builder()
                .add(new BigDecimalAdapter())
                .build();

        // A new client, with its own connection pool, and a new service are made on each call.
        return new Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(localServerUrl)
                .client(new OkHttpClient(conf))
                .build()
                .create(PrinonoApi.class);
    }

    @Override
    public HRApi getHiveApi() {
        // Read on every call so a changed server URL is noticed without clear().
        String localServerUrl = getCentralLoginHelper().getLocalServerUrl();

        // Returns null when no server URL is known, so callers must check the result before use.
        if (localServerUrl == null || "".equals(localServerUrl)) {
            return null;
        }

        // Reuses the cached service only when it was built for the same URL; for example, if it
        // was built for URL A and the current URL is B, the code below rebuilds it and overwrites
        // both fields.
        if (hiveREST != null && hiveRESTUrl != null && hiveRESTUrl.equals(localServerUrl)) {
            return hiveREST;
        }

        Timber.Forest logger = Timber.Forest;
        // Timber's tag applies only to the next log call on this thread, so it must come right
        // before d().
        logger.tag("REST:");
        logger.d("Creating HRApi REST service");
        hiveRESTUrl = localServerUrl;

        final OkHttpClient.Builder conf = new OkHttpClient.Builder();
        conf.connectTimeout(15L, TimeUnit.SECONDS);
        conf.readTimeout(15L, TimeUnit.SECONDS);
        conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        conf.hostnameVerifier(new SwitchHostnameVerifier(1));
        conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
        conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

        try {
            conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        // Uses Gson rather than Moshi and has no HMAC interceptor, unlike the credentialed
        // getters.
        hiveREST = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(localServerUrl)
                .client(new OkHttpClient(conf))
                .build()
                .create(HRApi.class);

        // The same instance is returned until the server URL changes or clear() nulls it.
        return hiveREST;
    }

    @Override
    public InspectionApiHelper getInspectionApiHelper(String u, String p) {
        // Takes u and p for the HMAC interceptor; the URL is read on each call, so a changed
        // server URL is picked up without clear().
        String localServerUrl = getCentralLoginHelper().getLocalServerUrl();

        final OkHttpClient.Builder conf = new OkHttpClient.Builder();
        conf.connectTimeout(15L, TimeUnit.SECONDS);
        conf.readTimeout(15L, TimeUnit.SECONDS);
        conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        conf.hostnameVerifier(new SwitchHostnameVerifier(3));
        conf.addInterceptor(NetworkHelper.createHmacHeaderInterceptor(u, p));
        conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
        conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

        try {
            conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        // Unlike money, REST and prinono, this Moshi has no BigDecimalAdapter.
        final Moshi moshi = new Moshi.Builder()
                .build();

        final InspectionApi api = new Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(localServerUrl)
                .client(new OkHttpClient(conf))
                .build()
                .create(InspectionApi.class);

        // The caller gets an InspectionApiHelperImpl wrapping the freshly built service, not the
        // Retrofit interface itself.
        return new InspectionApiHelperImpl(api);
    }

    @Override
    public MoneyApi getMoneyApi(String u, String p) {
        // Same setup as getPrinonoApi: signed with u and p, uses BigDecimalAdapter, and is rebuilt
        // on each call.
        String localServerUrl = getCentralLoginHelper().getLocalServerUrl();

        final OkHttpClient.Builder conf = new OkHttpClient.Builder();
        conf.connectTimeout(15L, TimeUnit.SECONDS);
        conf.readTimeout(15L, TimeUnit.SECONDS);
        conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        conf.hostnameVerifier(new SwitchHostnameVerifier(0));
        conf.addInterceptor(NetworkHelper.createHmacHeaderInterceptor(u, p));
        conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
        conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

        try {
            conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        final Moshi moshi = new Moshi.Builder()
                .add(new BigDecimalAdapter())
                .build();

        return new Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(localServerUrl)
                .client(new OkHttpClient(conf))
                .build()
                .create(MoneyApi.class);
    }

    @Override
    public OrganizationsListApi getOrganizationsListApi() {
        // Returns null when CentralLoginHelper has no organization URL; otherwise it builds a Gson
        // service against that URL rather than the local server URL, with no HMAC interceptor.
        String organizationUrl = centralLoginHelper.getOrganizationUrl();
        if(organizationUrl == null)
            return null;

        final OkHttpClient.Builder conf = new OkHttpClient.Builder();
        // The order of builder calls differs from the other getters but has no effect, since each
        // setter only records its value.
        conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        conf.hostnameVerifier(new SwitchHostnameVerifier(4));
        conf.connectTimeout(15L, TimeUnit.SECONDS);
        conf.readTimeout(15L, TimeUnit.SECONDS);
        conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
        conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

        try {
            conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(organizationUrl)
                .client(new OkHttpClient(conf))
                .build()
                .create(OrganizationsListApi.class);
    }

    @Override
    public OSMApi getOsmApi() {
        // Built lazily once; later calls return the same instance until clear().
        if (osmApi == null) {
            final OkHttpClient.Builder conf = new OkHttpClient.Builder();
            conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            conf.hostnameVerifier(new SwitchHostnameVerifier(8));
            conf.connectTimeout(15L, TimeUnit.SECONDS);
            conf.readTimeout(15L, TimeUnit.SECONDS);
            conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
            conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

            try {
                conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }

            // Fixed public host, independent of the logged-in server, so the cache needs no URL
            // check.
            osmApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://nominatim.openstreetmap.org")
                    .client(new OkHttpClient(conf))
                    .build()
                    .create(OSMApi.class);
        }

        return osmApi;
    }

    @Override
    public RestApi getRestApi(String u, String p) {
        // Cached after the first call: if getRestApi is called with credentials X and later with
        // Y, the service still signs with X until clear() is called.
        if (restApi == null) {

            String localServerUrl = getCentralLoginHelper().getLocalServerUrl();

            final OkHttpClient.Builder conf = new OkHttpClient.Builder();
            conf.connectTimeout(15L, TimeUnit.SECONDS);
            conf.readTimeout(15L, TimeUnit.SECONDS);
            conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            conf.hostnameVerifier(new SwitchHostnameVerifier(6));
            conf.addInterceptor(NetworkHelper.createHmacHeaderInterceptor(u, p));
            conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
            conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

            try {
                conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }

            final Moshi moshi = new Moshi.Builder()
                    .add(new BigDecimalAdapter())
                    .build();

            // The field is assigned only after build succeeds, so an exception here leaves the
            // cache empty and the next call tries again.
            restApi = new Retrofit.Builder()
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .baseUrl(localServerUrl)
                    .client(new OkHttpClient(conf))
                    .build()
                    .create(RestApi.class);
        }

        return restApi;
    }

    @Override
    public StopListApi getStopListApi() {
        // Not a Retrofit service; a new StopListApiImpl is returned on each call, with no client
        // setup here.
        return new StopListApiImpl();
    }

    @Override
    public TinkoffApi getTinkoffApi() {
        // Built lazily against the fixed payment host and reused until clear().
        if (tinkoffApi == null) {
            final OkHttpClient.Builder conf = new OkHttpClient.Builder();
            conf.connectTimeout(15L, TimeUnit.SECONDS);
            conf.readTimeout(15L, TimeUnit.SECONDS);
            conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            conf.hostnameVerifier(new SwitchHostnameVerifier(7));
            conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
            conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

            try {
                conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }

            tinkoffApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://securepay.tinkoff.ru")
                    .client(new OkHttpClient(conf))
                    .build()
                    .create(TinkoffApi.class);
        }

        return tinkoffApi;
    }

    @Override
    public TrackApi getTrackApi() {
        // Rebuilt on each call from the current server URL, with Gson and no HMAC interceptor.
        String localServerUrl = centralLoginHelper.getLocalServerUrl();

        final OkHttpClient.Builder conf = new OkHttpClient.Builder();
        conf.connectTimeout(15L, TimeUnit.SECONDS);
        conf.readTimeout(15L, TimeUnit.SECONDS);
        conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        conf.hostnameVerifier(new SwitchHostnameVerifier(2));
        conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
        conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

        try {
            conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(localServerUrl)
                .client(new OkHttpClient(conf))
                .build()
                .create(TrackApi.class);
    }

    @Override
    public WSConnector getWebSocket() {
        // Returns the same connector instance on every call.
        return wsConnector;
    }

    @Override
    public YandexApi getYandexApi() {
        // No hostnameVerifier is set for this client, so OkHttp's own default verifier checks the
        // geocoding host.
        if (yandexApi == null) {
            final OkHttpClient.Builder conf = new OkHttpClient.Builder();
            conf.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            conf.connectTimeout(15L, TimeUnit.SECONDS);
            conf.readTimeout(15L, TimeUnit.SECONDS);
            conf.addInterceptor(NetworkHelper.createHeaderInterceptor());
            conf.addInterceptor(NetworkHelper.createLoggingInterceptor());

            try {
                conf.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }

            // Cached like osmApi; a failure before this assignment leaves yandexApi null, so the
            // next call tries again.
            yandexApi = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://geocode-maps.yandex.ru")
                    .client(new OkHttpClient(conf))
                    .build()
                    .create(YandexApi.class);
        }

        return yandexApi;
    }

    @Override
    public String restBaseUrl(){
        // Reads the live server URL, which can differ from the URL baked into a cached restApi
        // until clear() runs.
        return getCentralLoginHelper().getLocalServerUrl();
    }

    /**
     * Each accept method delegates to the platform default verifier, which checks the host name
     * against the certificate presented in the session; the split by service only keeps separate
     * entry points.
     */
    private static boolean acceptPrinonoApiHost(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    private static boolean acceptHiveApiHost(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    private static boolean acceptInspectionApiHost(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    private static boolean acceptMoneyApiHost(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    private static boolean acceptOrganizationsApiHost(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    private static boolean acceptOsmApiHost(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    private static boolean acceptRestApiHost(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    private static boolean acceptTinkoffApiHost(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    private static boolean acceptTrackApiHost(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
