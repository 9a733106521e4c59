/*
 * Address selection screen with a search field above a paged list. onCreate reads the component's
 * mode, items and saved query to set the toolbar title, build the adapter and prefill the search
 * field. It then attaches the text watcher and scroll listener and launches a ViewDelayCoroutine
 * on the view's scope. Finally it collects the component's events into a RefreshAddressesAction
 * that holds the adapter. onDestroy resets the layout direction after the base class's teardown.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.welronia.AddressesAdapter;

import app.prinono.AddressesComponent;
import app.prinono.RefreshAddressesAction;
import app.prinono.TextWatcherAdapter;
import app.prinono.ViewDelayCoroutine;

import app.ui.binding.PrinonoAddressesBinding;

import kotlinx.coroutines.BuildersKt;

import flows.FlowCollector;

import inspection.view.ScreenComposableLambda;

import app.view.bindings.BackClickListener;

import app.inputmask.PaginationScrollListener;

import app.common.RibInteractor;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

import transactions.payments.ActivityTask;

import app.ui.util.LayoutDirectionUtils;

/** Экран выбора адресов попутчика — поиск и список. */
@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class PrinonoAddressesView extends BaseFrameLayout<PrinonoAddressesBinding, AddressesComponent> {
    public static final int DEFAULT_STATE = 0;

    public PrinonoAddressesView(ViewBinding binding, RibInteractor interactor, Context context) {
        super(binding, interactor, context);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AddressesComponent addressesComponent = (AddressesComponent) this.viewModel;
        // Mode 0 selects the origin title; any other mode value, not just 1, selects the
        // destination title.
        int titleRes = addressesComponent.mode == 0 ? R.string.prinono_address_title_origin : R.string.prinono_address_title_destination;
        PrinonoAddressesBinding prinonoAddressesBinding = (PrinonoAddressesBinding) this.binding;
        Toolbar toolbar = prinonoAddressesBinding.toolbar;
        toolbar.setTitleRes(titleRes);
        toolbar.leftButtonListener = new BackClickListener(addressesComponent, 3);
        // The adapter is local to onCreate, and the only other reference to it is the one handed
        // to RefreshAddressesAction below, so each onCreate call builds a fresh adapter over the
        // same items list.
        AddressesAdapter adapter = new AddressesAdapter(addressesComponent.items, new ScreenComposableLambda(addressesComponent, 7));
        RecyclerView recyclerView = prinonoAddressesBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new PaginationScrollListener(3, new ActivityTask(this, 7)));
        AppCompatEditText searchInput = prinonoAddressesBinding.searchInput;
        String searchText = addressesComponent.query;
        // A null saved query is shown as empty text rather than being passed to setText.
        searchInput.setText(searchText == null ? "" : searchText);
        // Places the cursor after the last character of the restored query. This runs before the
        // text watcher is attached, so restoring the text does not trigger that watcher.
        searchInput.setSelection(searchInput.length());
        searchInput.addTextChangedListener(new TextWatcherAdapter(this, 0));
        // Launched with EmptyCoroutineContext and the default start mode, so it uses whatever
        // dispatcher the scope from getScope() carries and is scheduled at once.
        BuildersKt.launch(getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ViewDelayCoroutine(this).execute(continuation));
        FlowCollector.collect(this, addressesComponent.events, new RefreshAddressesAction(this, adapter, null));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LayoutDirectionUtils.resetLayoutDirectionAuto(this);
    }
}
