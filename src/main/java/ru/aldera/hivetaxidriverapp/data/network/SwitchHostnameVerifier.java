/*
 * Routes hostname checks for TLS connections to one of ten verification methods, chosen by an
 * index fixed at construction. Indices 0 through 8 call the matching ApiProviderImpl method. Any
 * other value, including the 9 used by CentralLoginHelper and any negative value, uses the
 * platform's default verifier through CentralLoginHelper.verifyDefaultHost.
 */
package ru.aldera.hivetaxidriverapp.data.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class SwitchHostnameVerifier implements HostnameVerifier {
    public final int caseIndex;

    public SwitchHostnameVerifier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final boolean verify(String host, SSLSession session) {
        return switch (caseIndex) {
            case 0 -> ApiProviderImpl.verifyMoneyApiHost(host, session);
            case 1 -> ApiProviderImpl.verifyHiveApiHost(host, session);
            case 2 -> ApiProviderImpl.verifyTrackApiHost(host, session);
            case 3 -> ApiProviderImpl.verifyInspectionApiHost(host, session);
            case 4 -> ApiProviderImpl.verifyOrganizationsApiHost(host, session);
            case 5 -> ApiProviderImpl.verifyPrinonoApiHost(host, session);
            case 6 -> ApiProviderImpl.verifyRestApiHost(host, session);
            case 7 -> ApiProviderImpl.verifyTinkoffApiHost(host, session);
            case 8 -> ApiProviderImpl.verifyOsmApiHost(host, session);
            default -> CentralLoginHelper.verifyDefaultHost(host, session);
        };
    }
}
