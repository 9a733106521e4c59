/*
 * Holds an index fixed at construction, plus a mutable items list and a FreeRideTariffsPresenter
 * source, both null until assigned.
 */
package app.wiring;

import app.builder.FreeRideTariffsPresenter;
import java.util.List;

public final class ResponseHolder {
    public final int index;
    public ResponseHolder(int index) { this.index = index; }
    public List items; public FreeRideTariffsPresenter source;
}
