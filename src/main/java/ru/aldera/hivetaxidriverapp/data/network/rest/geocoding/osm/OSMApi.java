/*
 * Retrofit call for reverse geocoding that sends latitude and longitude as query parameters; the
 * fixed format=json in the path asks for a JSON reply.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.osm;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OSMApi {

    @GET("/reverse?format=json")
    Call<SubmitOSMReversGeocode> getReversGeocodingOSM(@Query("lat") double location_lat,
                                                  @Query("lon") double location_lng);
}
