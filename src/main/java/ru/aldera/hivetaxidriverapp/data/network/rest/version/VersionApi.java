/*
 * Retrofit call that fetches driver app version info, sending the current version code as the id
 * query parameter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.version;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {

    @GET("/driver/android")
    Call<VersionResult> getCurrentVersion(@Query("id") String currentVersionCode);
}
