/*
 * The support screen. onCreate titles the toolbar with the help string, routes the toolbar's left
 * button to a BackClickListener, and collects the view model's messages flow into
 * SupportListCoroutine for as long as this view owns the observation.
 */
package ru.aldera.hivetaxidriverapp.ribs.support;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.view.bindings.BackClickListener;

import flows.FlowBindings;

import app.ui.binding.SupportBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

import support.SupportListCoroutine;
import support.SupportViewModel;

import app.common.RibInteractor;

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class SupportView extends BaseFrameLayout<SupportBinding, SupportViewModel> {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Toolbar toolbar = ((SupportBinding) binding).toolbar;

        Context context = getContext();
        // The title is resolved from resources at creation time, so it follows the device's
        // current locale.
        String title = context.getString(R.string.home_drawer_item_help);

        toolbar.setTitle(title);

        BackClickListener clickListener = new BackClickListener(this, 16);
        // The listener is assigned to a field rather than through a setter, so it replaces any
        // left-button listener that was set before.
        toolbar.leftButtonListener = clickListener;

        SupportViewModel viewModel = (SupportViewModel) this.viewModel;

        SupportListCoroutine collector = new SupportListCoroutine(this, null);

        // viewModel must already be a SupportViewModel here. The collector is given this view, so
        // each messages value can be applied to the screen.
        FlowBindings.observe(this, viewModel.messages, collector);
    }

    public SupportView(ViewBinding viewBinding, RibInteractor interactor, Context context) {
        super(viewBinding, interactor, context);
    }
}
