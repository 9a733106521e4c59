/*
 * Renders filter settings in a bottom sheet. It shows a list of template filters, fed from the
 * view model's filtersFlow into TemplateListAdapter, and a switch that mirrors whether filtering
 * is enabled. The constructor builds the adapter's row actions, each bound to the view model, and
 * onCreate wires up the list and the switch. Layout is not automatic: the sheet uses peekHeight as
 * its top margin, and onContentReady navigates back through the FilterRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.filter;

import app.camera.ViewClickListener;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import transactions.payments.ActivityTask;

import com.intuit.sdp.R;
import com.kyleduo.switchbutton.SwitchButton;

import app.ui.binding.FilterBinding;

import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

import app.filter.FilterItemMapper;
import app.filter.SubmitListCoroutine;
import app.filter.FilterItemAction;

import app.model4.TemplateFilter;

import ui.template.TemplateListAdapter;

import util.Preconditions;

import app.util.FlowCollector;

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
public final class FilterView
		extends BaseBottomSheet<FilterBinding, FilterItemMapper> {
	public final TemplateListAdapter adapter;
	public final int peekHeight;

	public FilterView(FilterBinding binding, FilterItemMapper viewModel, Context context) {
		super(binding, viewModel, context);
		// The _40sdp dimension converted to whole pixels; getTopMargin returns it.
		peekHeight = Preconditions.toIntPixels(context.getResources().getDimension(R.dimen._40sdp));
		adapter = new TemplateListAdapter(
				new FilterItemAction(viewModel, 0),
				new FilterItemAction(viewModel, 1),
				new FilterItemAction(viewModel, 2),
				new ActivityTask(viewModel, 14)
		);
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		FilterBinding binding = this.binding;
		RecyclerView rvFilter = binding.rvFilter;
		// With no item animator, submitted list updates appear without change animations.
		rvFilter.setItemAnimator(null);
		rvFilter.setLayoutManager(new LinearLayoutManager(rvFilter.getContext()));
		rvFilter.setAdapter(adapter);

		FilterItemMapper viewModel = this.viewModel;
		SwitchButton enableSwitch = binding.enableSwitch;
		TemplateFilter filters = viewModel.state.getFilter();
		// The initial state comes from the current filter. It is applied without a change event
		// and before the click listener is attached.
		enableSwitch.setCheckedImmediatelyNoEvent(filters.isFilterEnabled);
		enableSwitch.setOnClickListener(new ViewClickListener(this, 9));

		// Each emission of filtersFlow is passed to SubmitListCoroutine for as long as this view
		// collects it.
		FlowCollector.observeFlow(this, viewModel.filtersFlow, new SubmitListCoroutine(this, null));
	}

	@Override
	public final boolean isAutoLayout() {
		return false;
	}

	@Override
	public final int getTopMargin() {
		return peekHeight;
	}

	@Override
	public final void onContentReady() {
		// The cast needs the view model's router to be a FilterRouter, and any other router type
		// throws ClassCastException.
		FilterRouter router = (FilterRouter) viewModel.getRouter();
		Navigation.navigateBack(router, true);
	}
}
