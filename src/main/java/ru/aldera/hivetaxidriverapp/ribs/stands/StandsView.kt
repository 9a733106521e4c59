/*
 * Shows the list of stands in a vertical RecyclerView. onCreate binds the toolbar and recycler,
 * sets the title and routes toolbar back clicks to StandsRouter.goBack. It then creates a
 * StandsAdapter that keeps a reference to this view. Emissions of the interactor's standsLiveData
 * flow are collected through a StandsListUpdateJob that holds the adapter.
 */
package ru.aldera.hivetaxidriverapp.ribs.stands

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ConstraintLayoutBinding
import butterknife.BindView
import butterknife.ButterKnife
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.stands.StandsAdapter
import app.stands.StandsPresenter as StandsInteractor
import app.stands.StandsItemDecoration
import app.stands.StandsListUpdateJob
import m2.ViewFlows

@SuppressLint("ViewConstructor")
class StandsView(
    binding: ViewBinding,
    ribInteractor: RibInteractor,
    context: Context
) :
    BaseFrameLayout<ConstraintLayoutBinding, StandsInteractor>(binding, ribInteractor, context) {

    @BindView(R.id.toolbar_fragment_select_stand)
    internal lateinit var toolbar: Toolbar

    @BindView(R.id.rv_fragment_select_stand)
    internal lateinit var standsRecycler: RecyclerView

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
        toolbar.setTitle(resources.getString(R.string.choice_of_parking))
        // The cast throws ClassCastException if the view model's router is not a StandsRouter.
        toolbar.backClickListener = { (viewModel.router as StandsRouter).goBack() }
        val adapter =
            StandsAdapter()
        // The adapter holds this view, so it lives as long as the adapter references it.
        adapter.standsView = this
        standsRecycler.addItemDecoration(StandsItemDecoration())
        // Tells RecyclerView that changes to the adapter's contents do not change the recycler's
        // own size, so item updates skip relayout of the recycler itself.
        standsRecycler.setHasFixedSize(true)
        standsRecycler.layoutManager = LinearLayoutManager(standsRecycler.context)
        standsRecycler.adapter = adapter
        // The list reaches the adapter only through this job, so the recycler shows nothing until
        // the flow emits.
        ViewFlows.launchCollect(this, viewModel.standsLiveData, StandsListUpdateJob(adapter, null))
    }
}
