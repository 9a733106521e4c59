/*
 * Marker type: a RibInteractor that declares no members of its own.
 */
package app.driver;

import app.common.RibInteractor;

public interface DriverInteractor extends RibInteractor {
}
