/*
 * Dialog click listener that sends the return trip reset request when the dialog is confirmed.
 */
package returntrip;

import app.dialog.ClickListener;

import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripReset;
import ru.aldera.hivetaxidriverapp.ribs.returntrip.ReturnTripRouter;

/**
 * The "yes" of the dialog that asks to reset the return trip: the reset is sent to the server,
 * whose answer comes back as BusReturnTripReset. kind is the number the caller gives it.
 */
public final class ReturnTripResetAction implements ClickListener {
    public final ReturnTripRouter router;
    public final int kind;

    public ReturnTripResetAction(ReturnTripRouter router, int kind) {
        this.router = router;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        // Only the request goes out here. ReturnTripInteractor closes the screen when the
        // BusReturnTripReset answer arrives, so without a reply the screen stays open.
        WSReturnTripReset.request();
    }
}
