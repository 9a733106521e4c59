/*
 * Puts every remote client the app uses behind one interface, so callers ask for a client here
 * instead of building one. The getters fall into two groups: those that take the session values on
 * every call, and those that take nothing. A caller must have the session values at hand before it
 * can reach the first group.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import ru.aldera.hivetaxidriverapp.data.network.rest.RestApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.osm.OSMApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex.YandexApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper;
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.organizations.OrganizationsListApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.StopListApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.tinkoff.TinkoffApi;
import ru.aldera.hivetaxidriverapp.data.network.rest.track.TrackApi;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSConnector;

/**
 * The app's ways to its servers: the socket, the central login and the REST services. The
 * services that sign their requests take the session's identity (u) and secret (p).
 */
public interface ApiProvider {
    void clear();

    /**
     * Needs no session values from the caller, unlike the signing services.
     */
    CentralLoginHelper getCentralLoginHelper();

    /**
     * Credentials go in on every call rather than being stored once here, so the caller supplies
     * the current values each time it asks.
     */
    PrinonoApi getPrinonoApi(String u, String p);

    HRApi getHiveApi();

    InspectionApiHelper getInspectionApiHelper(String u, String p);

    MoneyApi getMoneyApi(String u, String p);

    OrganizationsListApi getOrganizationsListApi();

    OSMApi getOsmApi();

    RestApi getRestApi(String u, String p);

    StopListApi getStopListApi();

    TinkoffApi getTinkoffApi();

    TrackApi getTrackApi();

    /**
     * The socket side, whose shared counter WSRequest reads to number each request it builds.
     */
    WSConnector getWebSocket();

    YandexApi getYandexApi();

    /**
     * The base URL of the REST server, which image links start with.
     */
    String restBaseUrl();
}
