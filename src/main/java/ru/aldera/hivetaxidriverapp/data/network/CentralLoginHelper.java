/*
 * Finds, caches and hands out the addresses of the local API servers. requestLocalServerList asks
 * the central servers in AppConfig.SERVER_URLS for the stored organization package's connections,
 * first at index 0 and then at index 1, through a Retrofit ApiCentral client. The first reply with
 * a body is sorted by priority, saved as JSON in SharedPreferences and passed to the Listener; if
 * both attempts fail, the earlier cached list is used, or onError is called. The URL getters
 * reread that cache on each call and pick the entry at a shared index that
 * invalidateCurrentLocalUrl moves forward.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import android.content.Context;
import android.content.SharedPreferences;

import app.driver.orders.StringList;

import app.config2.AppConfig;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.aldera.hivetaxidriverapp.data.network.rest.connection.ApiCentral;
import ru.aldera.hivetaxidriverapp.data.network.rest.connection.CentralConnectionsResult;
import ru.aldera.hivetaxidriverapp.data.network.rest.connection.Url;

public final class CentralLoginHelper {
    private static final String PREF_LOCAL_SERVERS = "LOCAL_SERVERS";
    private static final String PREF_ORGANIZATION_PACKAGE = "organizationPackage";
    private final SharedPreferences store;
    /**
     * Index into AppConfig.SERVER_URLS of the central server to ask next; any value above 1 sends
     * the lookup to the cache fallback.
     */
    private int currentCentralUrlIteration = 0;
    /**
     * Position in the cached list used by the three URL getters; it may pass the end, and each
     * getter wraps it to 0 before reading.
     */
    private int currentLocalUrlIteration = 0;
    private int currentOrganizationUrlIteration = 0;

    public CentralLoginHelper(Context context) {
        store = context.getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", Context.MODE_PRIVATE);
    }

    // Checks the host name with the platform's default verifier.
    public static boolean verifyDefaultHost(final String host, final SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }

    /**
     * Runs one step of the lookup; onFailure and a bodyless response advance the index and call
     * back in, so the steps chain asynchronously. Example: index 0 fails, index 1 returns no body,
     * the index becomes 2, and a non-empty cached list is reported instead.
     */
    private void getLocalServerListIteration(final Listener listener) {
        if (currentCentralUrlIteration > 1) {
            List<String> apiUrl = getAPIUrl();
            if (apiUrl != null && apiUrl.size() > 0) {
                if (listener != null)
                    listener.onGotServerList(apiUrl);
                return;
            }
            if (listener != null)
                listener.onError();
            return;
        }

        final String serverUrl = AppConfig.SERVER_URLS[currentCentralUrlIteration];
        final String organizationPackage = getOrganizationPackage();

        getApiCentral(serverUrl).getConnections(organizationPackage).enqueue(new Callback<CentralConnectionsResult>() {
            @Override
            public void onResponse(@NotNull Call<CentralConnectionsResult> call, @NotNull Response<CentralConnectionsResult> response) {
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("WSactivate");
                logger.d(" success ");
                // Retrofit gives no body for a non-2xx status, so that case moves to the next
                // central server just like a network failure.
                if (response.body() == null) {
                    currentCentralUrlIteration++;
                    getLocalServerListIteration(listener);
                    return;
                }

                List<Url> urls = response.body().urls;
                // Highest prio first, keeping the server's order among equals; for example, prios
                // 1, 5, 3 become 5, 3, 1.
                if (urls.size() > 1)
                    Collections.sort(urls, new UrlPriorityComparator());

                ArrayList<String> urlsList = new ArrayList<>();
                for (Url url : urls) {
                    urlsList.add(url.url);
                }
                // Cached before the listener runs, so getters called from onGotServerList already
                // see the new list; the local index is kept and wrapped to 0 if it now runs past
                // the end.
                setAPIUrl(urlsList);

                if (listener != null)
                    listener.onGotServerList(urlsList);
            }

            @Override
            public void onFailure(@NotNull Call<CentralConnectionsResult> call, @NotNull Throwable t) {
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("WSactivate");
                logger.d(" error: %s", t.getMessage());
                currentCentralUrlIteration++;
                getLocalServerListIteration(listener);
            }
        });
    }

    /**
     * Parses the stored JSON on every call; with nothing stored it parses an empty object, which
     * is why callers check the result for both null and empty.
     */
    public List<String> getAPIUrl() {
        String response = store.getString(PREF_LOCAL_SERVERS, "{}");
        StringList sl = new Gson().fromJson(response, StringList.class);
        return sl.items;
    }

    /**
     * Builds a new client and service on each call, with 5 s connect and 15 s read timeouts,
     * HTTP/1.1 only, and verifier index 9, which falls to the platform default check.
     */
    public ApiCentral getApiCentral(String baseUrl) {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("REST:");
        logger.d("Creating ApiCentral REST service");

        OkHttpClient.Builder clientConfig = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientConfig.connectTimeout(5L, unit);
        clientConfig.readTimeout(15L, unit);
        clientConfig.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        clientConfig.hostnameVerifier(new SwitchHostnameVerifier(9));
        clientConfig.addInterceptor(NetworkHelper.createHeaderInterceptor());
        clientConfig.addInterceptor(NetworkHelper.createLoggingInterceptor());
        // If this setup throws, the builder keeps OkHttp's default socket factory and the service
        // is still built.
        try {
            clientConfig.sslSocketFactory(NetworkHelper.getSslSocketFactory(), NetworkHelper.createTrustManager());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(new OkHttpClient(clientConfig))
                .build()
                .create(ApiCentral.class);
    }

    public synchronized String getLocalServerUrl() {
        List<String> apiUrl = getAPIUrl();
        if (apiUrl == null || apiUrl.isEmpty()) {
            return null;
        } else {
            if (currentLocalUrlIteration > apiUrl.size() - 1)
                currentLocalUrlIteration = 0;
            return "https://" + apiUrl.get(currentLocalUrlIteration);
        }
    }

    /**
     * Same entry choice as getLocalServerUrl, so the REST and WebSocket addresses name the same
     * server.
     */
    public synchronized String getLocalWssServerUrl() {
        List<String> apiUrl = getAPIUrl();
        if (apiUrl == null || apiUrl.isEmpty())
            return null;
        else {
            if (currentLocalUrlIteration > apiUrl.size() - 1)
                currentLocalUrlIteration = 0;
            return "wss://" + apiUrl.get(currentLocalUrlIteration) + "/api/driver-app/1.0/websocket";
        }
    }

    public String getOrganizationPackage() {
        return store.getString(PREF_ORGANIZATION_PACKAGE, null);
    }

    public String getOrganizationUrl() {
        currentOrganizationUrlIteration = 0;
        return null;
    }

    public synchronized String getWssChatUrl() {
        List<String> apiUrl = getAPIUrl();
        if (apiUrl == null || apiUrl.isEmpty())
            return null;
        else {
            if (currentLocalUrlIteration > apiUrl.size() - 1)
                currentLocalUrlIteration = 0;
            return "wss://" + apiUrl.get(currentLocalUrlIteration);
        }
    }

    public String get2GisTilesUrl() {
        return null;
    }

    public String getOsmTilesUrl() {
        return null;
    }

    /**
     * Advances to the next server and returns true when the list is used up: either a null cache,
     * or an index past the end, which also rewinds the central index. Example: with 2 entries,
     * index 1 becomes 2 and true is returned; the next getter call wraps the index to 0.
     */
    public synchronized boolean invalidateCurrentLocalUrl() {
        currentLocalUrlIteration++;
        final List<String> apiUrl = getAPIUrl();
        if (apiUrl == null)
            return true;

        if (currentLocalUrlIteration > apiUrl.size() - 1) {
            currentCentralUrlIteration = 0;
            return true;
        }

        return false;
    }

    public void requestLocalServerList(final Listener listener) {
        currentCentralUrlIteration = 0;
        getLocalServerListIteration(listener);
    }

    /**
     * Rewinds all three indexes; the cached list and the stored package are left as they are.
     */
    public void reset() {
        currentCentralUrlIteration = 0;
        currentLocalUrlIteration = 0;
        currentOrganizationUrlIteration = 0;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * getAPIUrl sees the new list immediately.
     */
    public void setAPIUrl(List<String> urls) {
        StringList sl = new StringList(0);
        sl.items = new ArrayList<>();

        sl.items.addAll(urls);

        store.edit()
                .putString(PREF_LOCAL_SERVERS, new Gson().toJson(sl))
                .apply();
    }

    public void setOrganizationPackage(String organizationPackage) {
        store.edit()
                .putString(PREF_ORGANIZATION_PACKAGE, organizationPackage)
                .apply();
    }

    /**
     * Each lookup calls one of these, either from the last Retrofit callback or from the cache
     * fallback, and only when a listener was given.
     */
    public interface Listener {
        void onGotServerList(final List<String> urlList);

        void onError();
    }
}
