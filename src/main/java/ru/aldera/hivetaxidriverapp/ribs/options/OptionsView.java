/*
 * Shows the view model's options in a vertical list with dividers, under a titled toolbar with a
 * back handler. The constructor builds the adapter from the view model's options. onCreate wires
 * the toolbar and configures the RecyclerView. It then starts observing the view model's options
 * and selection flows, and each flow's handler receives this view.
 */
package ru.aldera.hivetaxidriverapp.ribs.options;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.util.UiUtils;

import app.chat.ChatListLambda;

import app.view.bindings.BackClickListener;

import flows.FlowBindings;

import app.ui.binding.ListHost;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;

import caroptions.CarOptionsViewModel;
import caroptions.OptionsAdapterRefresh;
import caroptions.OptionsSwitchToggle;

import optionslist.OptionsAdapter;

@SuppressLint("ViewConstructor")
public final class OptionsView extends BaseFrameLayout<ListHost, CarOptionsViewModel> {

    public final OptionsAdapter adapter;

    public OptionsView(ListHost binding, CarOptionsViewModel viewModel, Context context) {
        super(binding, viewModel, context);

        adapter = new OptionsAdapter(viewModel.options, new ChatListLambda(6, viewModel, binding));
        // Stable IDs must be switched on before onCreate attaches the adapter to a RecyclerView,
        // because RecyclerView rejects the change once the adapter has observers.
        adapter.setHasStableIds(true);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        ListHost binding = this.binding;
        binding.toolbar.setTitle(getResources().getString(R.string.menu_options));
        binding.toolbar.leftButtonListener = new BackClickListener(this, 22);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, updates pushed by the flows below are drawn at once rather than
        // animated.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);

        DividerItemDecoration decorator = new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // The divider color comes from the current theme's color_separator attribute, so it
        // follows the theme.
        decorator.setDrawable(new ColorDrawable(UiUtils.INSTANCE.resolveThemeAttr(binding.recyclerView.getContext(), R.attr.color_separator)));
        binding.recyclerView.addItemDecoration(decorator);

        CarOptionsViewModel viewModel = this.viewModel;
        FlowBindings.observe(this, viewModel.optionsFlow, new OptionsAdapterRefresh(this, null));
        FlowBindings.observe(this, viewModel.selectedFlow, new OptionsSwitchToggle(this, null));
    }
}
