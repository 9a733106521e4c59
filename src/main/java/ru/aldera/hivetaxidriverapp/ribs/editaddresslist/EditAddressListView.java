/*
 * Builds the route-edit address list screen. In onCreate it sets up the toolbar, a vertically
 * scrolling RecyclerView backed by EditAddressAdapter, and an ItemTouchHelper driven by
 * AddressItemTouchCallback. It then feeds the view model's addresses flow into the list through
 * AddressListUpdater. All of this wiring happens in onCreate, so adapter and itemTouchHelper stay
 * null until it has run.
 */
package ru.aldera.hivetaxidriverapp.ribs.editaddresslist;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.camera.ViewClickListener;

import app.util.FlowCollector;

import app.ui.binding.EditAddressListBinding;

import ui.addresslist.AddressItemTouchCallback;
import ui.addresslist.AddressListUpdater;
import ui.addresslist.EditAddressAdapter;
import ui.addresslist.NearestAddressPresenter;

import app.view.bindings.BackClickListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

import app.common.RibInteractor;

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
public final class EditAddressListView
        extends BaseFrameLayout<EditAddressListBinding, NearestAddressPresenter> {
    /**
     * Created in onCreate from the view model's enabled flag; null before that.
     */
    public EditAddressAdapter adapter;
    public ItemTouchHelper itemTouchHelper;

    public EditAddressListView(ViewBinding binding,
            RibInteractor viewModel, Context context) {
        super(binding, viewModel, context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        EditAddressListBinding binding = this.binding;
        Toolbar toolbar = binding.toolbar;
        toolbar.leftButtonListener = new BackClickListener(this, 13);
        toolbar.setTitleRes(R.string.t_other_change_route);

        // The flag is read once here and handed to the adapter as a plain boolean, so later
        // changes in the view model do not reach this adapter.
        boolean enabled = viewModel.enabled;
        adapter = new EditAddressAdapter(this, enabled);
        RecyclerView recyclerView = binding.rvAddresses;
        // Vertical and not reversed, so the first address is at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                        LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that content changes never change its own size, so item updates need
        // no full relayout.
        recyclerView.setHasFixedSize(true);

        // The helper must be attached to the same RecyclerView that shows the adapter, or drag and
        // swipe gestures on the rows never reach the callback.
        ItemTouchHelper.Callback addressItemTouchCallback = new AddressItemTouchCallback(this);
        itemTouchHelper = new ItemTouchHelper(addressItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.rvAddresses);

        // Collection is tied to this view through FlowCollector, and each emission of
        // viewModel.addresses goes to AddressListUpdater.
        FlowCollector.observeFlow(this, viewModel.addresses, new AddressListUpdater(this, null));

        binding.actionButton.setOnClickListener(new ViewClickListener(this, 7));
    }
}
