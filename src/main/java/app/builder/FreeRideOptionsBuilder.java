/*
 * A plain mutable holder with public fields and no checks; a field left unset stays null, or 0 for
 * type.
 */
package app.builder;

import java.util.List;

/**
 * What the free ride options screen is built from; FreeRideRouter fills it and builds the screen's
 * component itself. type picks the component variant (0 or 1).
 */
public final class FreeRideOptionsBuilder {
    public FreeRideTariffsPresenter listener;
    public List<?> options;
    public int type;
}
