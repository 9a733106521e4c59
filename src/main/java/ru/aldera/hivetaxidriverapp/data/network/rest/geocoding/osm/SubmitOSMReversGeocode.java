package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.osm;

/**
 * Body of an OSM (Nominatim) reverse-geocoding reply. No caller reads its fields.
 */
public final class SubmitOSMReversGeocode {
}
