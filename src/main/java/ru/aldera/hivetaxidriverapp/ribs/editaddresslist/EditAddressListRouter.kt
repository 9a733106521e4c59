/*
 * Builds the edit-address-list screen and closes it through its parent presenter. createView
 * inflates the layout, looks up each required child in a fixed order and wraps them in an
 * EditAddressListBinding, which it hands to EditAddressListView along with the router's viewModel.
 * Before each lookup the id is stored in missingId, so the thrown NullPointerException names the
 * first child that is not found. Besides returning true, isCacheable tells the parent presenter's
 * listener to close.
 */
package ru.aldera.hivetaxidriverapp.ribs.editaddresslist

import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.addresslist.EditAddressListComponent
import ui.addresslist.NearestAddressPresenter
import app.ui.binding.EditAddressListBinding
import com.google.android.material.appbar.AppBarLayout
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

class EditAddressListRouter (
    parent: PresenterProvider
) : BaseViewRouter<EditAddressListView, NearestAddressPresenter, NearestAddressPresenter, EditAddressListComponent>(parent) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.fragment_edit_adress_list, parentViewGroup, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.aa_list
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.aa_list)
        if (list != null) {
            missingId = R.id.appBarLayout
            // The app bar only has to be present. Its reference is not kept, and it is not passed
            // to the binding.
            if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
                missingId = R.id.fragment_add_edit_address_toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.fragment_add_edit_address_toolbar)
                if (toolbar != null) {
                    missingId = R.id.ib_choose_address_success
                    val button = ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_choose_address_success)
                    if (button != null) {
                        // The cast expects the inflated root to be a ConstraintLayout. Any other
                        // root type throws ClassCastException instead of the missing-view error.
                        val binding = EditAddressListBinding(view as ConstraintLayout, list, toolbar, button)
                        return EditAddressListView(binding, viewModel, parentViewGroup.context)
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the toolbar is absent,
        // missingId was set to the toolbar id just before that lookup, so the toolbar's resource
        // name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean {
        (parent.presenter as NearestAddressPresenter).listener.onClose()
        return true
    }
}
