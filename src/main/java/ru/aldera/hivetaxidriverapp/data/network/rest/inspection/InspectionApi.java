/*
 * Coroutine-style calls for car inspection photos: one gets an upload link for a car id, and the
 * other posts a multipart body to a full address given at call time. Each takes a Continuation and
 * returns Object.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.inspection;

import okhttp3.MultipartBody;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.models.UploadLink;

public interface InspectionApi {

    @Nullable
    @POST
    Object uploadPhotos(
        @Url @NotNull String url,
        @Body @NotNull MultipartBody multipartBody,
        @NotNull Continuation<? super Unit> continuation
    );

    /**
     * Carries the car id as the carId query parameter and completes with an UploadLink.
     */
    @Nullable
    @GET("/api/driver-app/1.0/inspections/uploads/link")
    Object getUploadLink(
        @Query("carId") long carId,
        @NotNull Continuation<? super UploadLink> continuation
    );
}
