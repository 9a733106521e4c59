/*
 * Immutable JSON model holding one long id, with a Moshi adapter generated for it and a Compose
 * stability annotation.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
public final class CreatedTicket {
    public static final int $stable = 0;
    private final long id;

    public CreatedTicket(long id) {
        this.id = id;
    }

    public final long getId() {
        return this.id;
    }
}
