/*
 * The view of the plans screen. onCreate sets the toolbar's back action to the presenter's
 * closeScreen and sets up the recycler with the plans adapter, an item decoration and a vertical
 * layout manager. It then subscribes to three presenter flows: events go to ShowPlansJob, each
 * plans value is applied through a new PlansListApplier, and the active-plan state goes to
 * TitleUpdateJob.
 */
package ru.aldera.hivetaxidriverapp.ribs.pritarex

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.common.RibInteractor
import app.pritarex.PritaRexItemDecoration
import app.pritarex.PritaRexListAdapter
import app.pritarex.PritaRexPresenter
import app.pritarex.PlansListApplier
import app.pritarex.ShowPlansJob
import app.pritarex.TitleUpdateJob
import app.ui.binding.ViewDriverPlanBinding
import butterknife.ButterKnife
import flows.FlowBindings as FlowCollector
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
class PritaRexView(
    binding: ViewBinding,
    presenter: RibInteractor,
    context: Context
) : BaseFrameLayout<ViewDriverPlanBinding, PritaRexPresenter>(binding, presenter, context) {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pritaRexListAdapter: PritaRexListAdapter

    companion object {
        // Read by the collector jobs; it carries no meaning of its own.
        const val DEFAULT_STYLE = 0
    }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
        binding.toolbar.backClickListener = { viewModel.closeScreen() }
        pritaRexListAdapter = PritaRexListAdapter(this)
        binding.recyclerView.apply {
            // Declares that item changes do not change the RecyclerView's own size, so it can skip
            // re-measuring itself.
            setHasFixedSize(true)
            addItemDecoration(PritaRexItemDecoration())
            layoutManager = LinearLayoutManager(context)
            adapter = pritaRexListAdapter
        }

        // The subscriptions come after the adapter is assigned, so pritaRexListAdapter is already
        // initialized when any collector runs.
        FlowCollector.observe(this, viewModel.eventFlow, ShowPlansJob(this, null))
        // Each emitted plans value builds a new applier, which receives the list before
        // invokeSuspend runs.
        FlowCollector.bind(this, viewModel.plansState) { PlansListApplier(this).apply { plans = it }.invokeSuspend() }
        FlowCollector.observe(this, viewModel.hasActivePlanState, TitleUpdateJob(this, null))
    }
}
