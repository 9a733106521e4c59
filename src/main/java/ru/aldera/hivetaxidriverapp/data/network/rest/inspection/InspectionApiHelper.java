/*
 * Coroutine-style contract that uploads a list of file URIs as photos for one car id and completes
 * with Unit; unlike InspectionApi.uploadPhotos it takes no address.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.inspection;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface InspectionApiHelper {

    @Nullable
    Object uploadPhotos(
        long carId,
        @NotNull List<String> fileUris,
        @NotNull Continuation<? super Unit> continuation
    );
}
