package ru.aldera.hivetaxidriverapp.data.network.rest.geocoding.yandex;

/**
 * Body of a Yandex geocoder reverse-geocoding reply. No caller reads its fields.
 */
public final class SubmitYaReversGeocode {
}
