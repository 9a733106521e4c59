/*
 * Retrofit callback for two step four requests, picked by an index fixed at construction: index 0
 * and any other index react differently to the same response type. Both branches touch the UI only
 * while the fragment is visible, first hiding progress and then showing either the server's error
 * message or a string resource. Failures always print the stack trace; the non-zero branch also
 * shows an access error.
 */
package app.ui.pin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dto.ItemId;
import app.dto.OptionalIdResponse;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;
import ru.aldera.hivetaxidriverapp.ribs.registration.FRegStep4;

public final class Step4CallCallback implements Callback {
    public final int       index;
    public final FRegStep4 step;

    public Step4CallCallback(FRegStep4 fRegStep4, int i) {
        this.index = i;
        this.step = fRegStep4;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        switch (this.index) {
            case 0:
                th.printStackTrace();
                FRegStep4 fRegStep4 = this.step;
                // A fragment that is no longer visible gets no UI change; only the trace is
                // printed.
                if (fRegStep4.isVisible()) {
                    fRegStep4.hideProgress();
                    return;
                }
                return;
            default:
                th.printStackTrace();
                FRegStep4 fRegStep42 = this.step;
                if (fRegStep42.isVisible()) {
                    fRegStep42.hideProgress();
                    fRegStep42.showAccessError();
                    return;
                }
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.index) {
            case 0:
                // Retrofit returns a null body for unsuccessful responses, so the null check below
                // covers those too.
                OptionalIdResponse body = (OptionalIdResponse) response.body();
                FRegStep4 fRegStep4 = this.step;
                if (fRegStep4.isVisible()) {
                    fRegStep4.hideProgress();
                    // A response without a body only hides the progress.
                    if (body == null) {
                        return;
                    }
                    // A server error takes precedence, its message shown instead of the
                    // confirmation string.
                    HRError hRError = body.error;
                    if (hRError != null) {
                        fRegStep4.showMessage(hRError.message);
                        return;
                    } else {
                        fRegStep4.showMessage(fRegStep4.getString(R.string.requested_call_info));
                        return;
                    }
                }
                return;
            default:
                OptionalIdResponse body2 = (OptionalIdResponse) response.body();
                FRegStep4 fRegStep42 = this.step;
                if (fRegStep42.isVisible()) {
                    fRegStep42.hideProgress();
                    // Unlike index 0, a missing body here is reported as an access error.
                    if (body2 == null) {
                        fRegStep42.showAccessError();
                        return;
                    }
                    HRError hRError2 = body2.error;
                    ItemId itemId = body2.result;
                    // Order matters: an error shows its message, else a present result shows the
                    // rerequest string, and neither present shows the rerequest error string.
                    if (hRError2 != null) {
                        fRegStep42.showMessage(hRError2.message);
                        return;
                    } else if (itemId != null) {
                        fRegStep42.showMessage(fRegStep42.getString(R.string.rerequest));
                        return;
                    } else {
                        fRegStep42.showMessage(fRegStep42.getString(R.string.rerequest_error));
                        return;
                    }
                }
                return;
        }
    }
}
