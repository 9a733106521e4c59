/*
 * Binds the address validation screen's toolbar, button containers, icon, order info and step
 * texts, the edit-address text and a progress overlay onto ValidateAddressView. Three views act as
 * click sources and get an AddressClickListener each: add-address with index 0, the second-case
 * container with 1 and edit-address with 2. Each clickable view is found once, checked with
 * castView for its target field and kept locally for unbind. unbind nulls all eleven target fields
 * and then detaches the three listeners, and it throws if called a second time.
 */
package ru.aldera.hivetaxidriverapp.ribs.validateaddress;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.view.bindings.AddressClickListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class ValidateAddressView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and unbind checks this to refuse a repeated release.
     */
    public ValidateAddressView target;

    /**
     * Hold the three clickable views so their listeners can be cleared without reading the
     * target's fields, which unbind has already nulled by then.
     */
    public View addAddressView;
    public View replaceView;
    public View editAddressView;

    @UiThread
    public ValidateAddressView_ViewBinding(ValidateAddressView target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.order_work_toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the id is missing, and castView then throws if the view is
        // not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.button_add_address, "field 'buttonAddAddress' and method 'onAdd'");
        target.buttonAddAddress = Utils.castView(view, R.id.button_add_address, "field 'buttonAddAddress'", LinearLayout.class);
        addAddressView = view;
        // Index 0 picks the add-address handler in AddressClickListener, and the other two views
        // use 1 and 2.
        view.setOnClickListener(new AddressClickListener(target, 0));
        target.contButtonOne = Utils.findRequiredViewAsType(source, R.id.cont_button_one, "field 'contButtonOne'", LinearLayout.class);
        // The message names both the field and the handler because this view fills both roles.
        view = Utils.findRequiredView(source, R.id.cont_case2_order1, "field 'buttonCase2AddresscontOrder1' and method 'onRepl'");
        target.buttonCase2AddresscontOrder1 = Utils.castView(view, R.id.cont_case2_order1, "field 'buttonCase2AddresscontOrder1'", LinearLayout.class);
        replaceView = view;
        view.setOnClickListener(new AddressClickListener(target, 1));
        target.icAddAddress = Utils.findRequiredViewAsType(source, R.id.ic_button_add_address, "field 'icAddAddress'", ImageView.class);
        target.validateOrderInfo = Utils.findRequiredViewAsType(source, R.id.validate_order_info, "field 'validateOrderInfo'", TextView.class);
        target.buttonValidateOrderPrev0 = Utils.findRequiredViewAsType(source, R.id.button_validate_order_prev0, "field 'buttonValidateOrderPrev0'", TextView.class);
        target.buttonValidateOrder0 = Utils.findRequiredViewAsType(source, R.id.button_validate_order0, "field 'buttonValidateOrder0'", TextView.class);
        target.buttonValidateOrder1 = Utils.findRequiredViewAsType(source, R.id.button_validate_order1, "field 'buttonValidateOrder1'", TextView.class);
        // The edit-address text is the third click source, and it is stored both on the target and
        // in editAddressView.
        view = Utils.findRequiredView(source, R.id.edit_adress_order, "field 'editAdressOrder' and method 'onEditAddressOrder'");
        target.editAdressOrder = Utils.castView(view, R.id.edit_adress_order, "field 'editAdressOrder'", TextView.class);
        editAddressView = view;
        view.setOnClickListener(new AddressClickListener(target, 2));
        // privateProgress is bound last and is released along with the other plain fields in
        // unbind.
        target.privateProgress = Utils.findRequiredViewAsType(source, R.id.private_progress, "field 'privateProgress'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ValidateAddressView target = this.target;
        // A second unbind throws here instead of clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.buttonAddAddress = null;
        target.contButtonOne = null;
        target.buttonCase2AddresscontOrder1 = null;
        target.icAddAddress = null;
        target.validateOrderInfo = null;
        target.buttonValidateOrderPrev0 = null;
        target.buttonValidateOrder0 = null;
        target.buttonValidateOrder1 = null;
        target.editAdressOrder = null;
        target.privateProgress = null;

        // The listeners are cleared after all target fields are nulled, and the order between the
        // two groups does not matter.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
        replaceView.setOnClickListener(null);
        replaceView = null;
        editAddressView.setOnClickListener(null);
        editAddressView = null;
    }
}
