/*
 * Coroutine-style contract that fetches a list of strings from an address given at each call; it
 * carries no Retrofit annotations.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.stoplist;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface StopListApi {

    @Nullable
    Object getBlockList(
        @NotNull String url,
        @NotNull Continuation<? super List<String>> continuation
    );
}
