/*
 * Builds the bindings on the UI thread by looking up the menu's toolbar and contractor container
 * in source and attaching click listeners to two clickable rows. It also keeps those two rows in
 * its own fields so that unbind can detach their listeners, since the target never holds them.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximetermenu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.rentenex.QuanetroMenuClickListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/**
 * Connects QuanetroMenuView's fields and click handlers to views under source. unbind reverses
 * this and may be called only once per binding.
 */
public final class QuanetroMenuView_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a null here marks a binding that has already been released.
     */
    public QuanetroMenuView target;

    public View showOrderInfoView;
    public View addAddressView;

    @UiThread
    public QuanetroMenuView_ViewBinding(QuanetroMenuView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or has another type, and
        // the quoted text names the member in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_taximiter_other_toolbar, "field 'toolbar'", Toolbar.class);
        target.contNameDisallowContractor = Utils.findRequiredViewAsType(source, R.id.cont_name_disallow_contractor, "field 'contNameDisallowContractor'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.t_o_show_order_info, "method 'onShowOrderWorkInfo'");
        showOrderInfoView = view;
        // The index tells the shared QuanetroMenuClickListener which handler this row triggers,
        // and the other row uses 1.
        view.setOnClickListener(new QuanetroMenuClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.t_o_add_adress, "method 'onAddAddress'");
        addAddressView = view;
        view.setOnClickListener(new QuanetroMenuClickListener(target, 1));
    }

    @Override
    public void unbind() {
        QuanetroMenuView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling before the clean-up steps makes any later unbind call fail the check above
        // rather than clear views twice.
        this.target = null;

        target.toolbar = null;
        target.contNameDisallowContractor = null;

        showOrderInfoView.setOnClickListener(null);
        showOrderInfoView = null;
        addAddressView.setOnClickListener(null);
        addAddressView = null;
    }
}
