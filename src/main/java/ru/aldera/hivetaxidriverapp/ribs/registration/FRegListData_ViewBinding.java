/*
 * Looks up the fragment's list and filter field by id in its view and nulls both on unbind; no
 * click listeners are attached.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class FRegListData_ViewBinding implements Unbinder {
    public FRegListData target;

    @UiThread
    public FRegListData_ViewBinding(FRegListData target, View source) {
        this.target = target;

        // Throws if either id is missing from the inflated layout.
        target.regListSearch = Utils.findRequiredViewAsType(source, R.id.reg_list_search, "field 'regListSearch'", ListView.class);
        target.regEditFilter = Utils.findRequiredViewAsType(source, R.id.reg_edit_filter, "field 'regEditFilter'", EditText.class);
    }

    @Override
    public final void unbind() {
        FRegListData target = this.target;
        if (target == null) {
            // Unbinding twice throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.regListSearch = null;
        target.regEditFilter = null;
    }
}
