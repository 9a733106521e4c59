/*
 * Retrofit call that reverse geocodes one coordinate string, with JSON format and house-level kind
 * fixed in the path's query.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YandexApi {
    @GET("/1.x/?format=json&kind=house")
    Call<SubmitYaReversGeocode> getReversGeocodingYa(@Query("geocode") String location);
}
