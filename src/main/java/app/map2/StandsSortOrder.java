/*
 * Three stand orderings: by time in either direction, or by distance.
 */
package app.map2;

public enum StandsSortOrder {
    TIME_ASCENDING,
    TIME_DESCENDING,
    DISTANCE
}
