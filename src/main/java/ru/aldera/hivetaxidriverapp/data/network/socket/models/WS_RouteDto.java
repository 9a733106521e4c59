/*
 * Wraps one position as a GeoJSON LineString under the key appendLine, with coordinates
 * [[longitude, latitude]] kept as doubles.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_RouteDto {
    @SerializedName("appendLine")
    AppendLine appendLine;

    public WS_RouteDto(double longitude, double latitude) {
        this.appendLine = new AppendLine(longitude, latitude);
    }

    public static final class AppendLine {
        @SerializedName("type")
        String type = "LineString";
        @SerializedName("coordinates")
        double[][] coordinates;

        public AppendLine(double longitude, double latitude) {
            // Each message carries one vertex, stored as a 1×2 array.
            coordinates = new double[1][2];
            coordinates[0][0] = longitude;
            coordinates[0][1] = latitude;
        }
    }
}
