/*
 * The stop list screen. onCreate wires the button to a ViewClickListener and registers a
 * StopListUpdater with FlowBindings for this view. attach launches a coroutine on the view model's
 * scope only when a saved state is present.
 */
package ru.aldera.hivetaxidriverapp.ribs.stoplist;

import app.camera.ViewClickListener;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import kotlinx.coroutines.BuildersKt;

import app.ui.binding.StopListBinding;

import app.stoplist.SuspendStub;
import app.stoplist.BaseViewModel;
import app.stoplist.StopListUpdater;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;

import app.common.RibInteractor;

import flows.FlowBindings;

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class StopListView extends BaseFrameLayout<StopListBinding, BaseViewModel> {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void attach() {
        // With no saved state, attach does nothing further.
        Object savedState = peekSavedState();

        if (savedState != null) {
            BaseViewModel viewModel = (BaseViewModel) this.viewModel;

            // Fire and forget: the launch is not awaited, and its Job is not kept, so nothing here
            // cancels it.
            BuildersKt.launch(viewModel.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendStub(2, null));
        }
    }

    @Override
    public final void onCreate() {
        // The base class must finish its setup first, because binding and viewModel are read right
        // after this call.
        super.onCreate();

        ((StopListBinding) binding).button.setOnClickListener(new ViewClickListener(this, 8));

        BaseViewModel viewModel = (BaseViewModel) this.viewModel;
        // getClass() throws NullPointerException here if no view model is set, before the updater
        // is registered.
        viewModel.getClass();

        // The updater holds this view, so its collected results can update the screen.
        StopListUpdater stopListUpdater = new StopListUpdater(this, null);
        FlowBindings.observe(this, null, stopListUpdater);
    }

    public StopListView(ViewBinding viewBinding, RibInteractor interactor, Context context) {
        super(viewBinding, interactor, context);
    }
}
