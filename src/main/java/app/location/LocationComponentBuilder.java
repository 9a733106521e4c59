package app.location;

import app.builder.ComponentBuilder;

/**
 * The free ride flow's component builder under the name the driver component gives it
 * (DriverComponent.freeRideBuilder / getLocationProvider): build() makes the free ride
 * component (app.builder.SettingsComponent) that FreeRideRouter takes.
 */
public interface LocationComponentBuilder extends ComponentBuilder {
}
