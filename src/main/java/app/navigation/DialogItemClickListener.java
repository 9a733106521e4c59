/*
 * Handles a click on one entry of a list shown in a dialog. On click it reads the AddressItem at
 * its stored position and passes it, with the activity, to FlowCollector.startNavigation. It then
 * dismisses the dialog. The constructor only stores the four values.
 */
package app.navigation;

import android.app.Dialog;
import android.view.View;

import app.driver.orders.AddressItem;
import app.util.FlowCollector;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

public final class DialogItemClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final ArrayList items;
    public final int position;
    public final Dialog dialog;

    public DialogItemClickListener(MainActivity mainActivity, ArrayList arrayList, int i, Dialog dialog) {
        this.activity = mainActivity;
        this.items = arrayList;
        this.position = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        ArrayList arrayList = this.items;
        int n = this.position;
        Dialog dialog = this.dialog;
        try {
            FlowCollector.startNavigation(mainActivity, (AddressItem)arrayList.get(n));
            // Dismissal runs only if starting navigation did not throw, so a bad index leaves the
            // dialog open.
            dialog.dismiss();
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            indexOutOfBoundsException.printStackTrace();
        }
    }
}
