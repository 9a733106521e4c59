/*
 * Dialog view that shows the presenter's title and a single-choice list of presenter.items. The
 * constructor creates the adapter with stable ids. onCreate attaches the adapter and an item
 * animator, sends taps on the backdrop, Cancel and OK to onClick, and collects presenter.state
 * through a SelectionChangeCollector. On OK, onClick passes presenter.selectedIndex to
 * model.listener.onChoice. After that, and for the other two views as well, it calls isCacheable
 * on the SingleChoiceDialogRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackDispatcher2;

import app.protocol.SingleChoicePresenter;
import app.protocol.SelectionChangeCollector;

import app.choice2.SingleChoiceAdapter;
import app.choice2.ChoiceItemAnimator;

import flows.FlowCollector;

import app.ui.binding.SingleChoiceDialogBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;

import app.common.RibInteractor;

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
public final class SingleChoiceDialogView extends BaseFrameLayout<SingleChoiceDialogBinding, SingleChoicePresenter>
        implements View.OnClickListener {

    public final SingleChoiceAdapter adapter;

    public SingleChoiceDialogView(SingleChoiceDialogBinding binding, SingleChoicePresenter presenter, Context context) {
        super(binding, presenter, context);
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(presenter.items, new CallbackDispatcher2(presenter, 8));
        // Stable ids are set here, before the adapter is attached, because RecyclerView.Adapter
        // throws if setHasStableIds is called once observers are registered.
        adapter.setHasStableIds(true);
        this.adapter = adapter;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // viewModel is the presenter passed to the constructor, so this cast matches the generic
        // type.
        SingleChoicePresenter presenter = (SingleChoicePresenter) viewModel;

        SingleChoiceDialogBinding binding = (SingleChoiceDialogBinding) this.binding;
        binding.tvViewSingleChoiceDialogTitle.setText(presenter.title);
        RecyclerView rvDialog = binding.rvViewSingleChoiceDialog;
        rvDialog.setAdapter(adapter);
        rvDialog.setItemAnimator(new ChoiceItemAnimator());
        binding.flViewSingleChoiceDialog.setOnClickListener(this);
        binding.tvViewSingleChoiceDialogCancel.setOnClickListener(this);
        binding.tvViewSingleChoiceDialogOk.setOnClickListener(this);

        // The state flow is collected with this view as its scope owner, so selection changes from
        // the presenter reach the list through SelectionChangeCollector.
        FlowCollector.collect(this, presenter.state, new SelectionChangeCollector(this, null));
    }

    @Override
    public void onClick(View view) {
        // All three click targets share this listener, so the view id picks the branch, and a null
        // view is ignored.
        if (view != null) {
            int id = view.getId();

            RibInteractor presenter = viewModel;
            switch (id) {
                // OK reports the selected index to the model's listener before calling the router,
                // and it is the only branch that reports a choice.
                case R.id.tv_view_single_choice_dialog_ok:
                    ((SingleChoicePresenter) presenter).model.listener.onChoice(((SingleChoicePresenter) presenter).selectedIndex);
                    ((SingleChoiceDialogRouter) ((SingleChoicePresenter) presenter).getRouter()).isCacheable();
                    break;
                // Cancel and the backdrop tap skip onChoice and only make the router call.
                case R.id.tv_view_single_choice_dialog_cancel:
                    ((SingleChoiceDialogRouter) ((SingleChoicePresenter) presenter).getRouter()).isCacheable();
                    break;
                case R.id.fl_view_single_choice_dialog:
                    ((SingleChoiceDialogRouter) ((SingleChoicePresenter) presenter).getRouter()).isCacheable();
                    break;
            }
        }
    }
}
