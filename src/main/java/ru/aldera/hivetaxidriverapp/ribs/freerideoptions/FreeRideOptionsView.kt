/*
 * Shows the options of one free-ride tariff as a list and sends the driver on to address entry.
 * onCreate binds the toolbar and list, marks options whose state flag is set as chosen in the
 * presenter's selectedOptions, and hands the options and selection to the adapter. onNextClick
 * copies the selection into the tariffs presenter and opens the address list through
 * FreeRideRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.freerideoptions

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ConstraintLayoutBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.view.bindings.BackClickListener
import app.options2.FreeRideOptionsInteractor as FreeRideOptionsPresenter
import app.options2.OptionsAdapter
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.ribs.freeride.FreeRideRouter

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class FreeRideOptionsView(binding: ViewBinding, interactor: RibInteractor, context: Context) :
    BaseFrameLayout<ConstraintLayoutBinding, FreeRideOptionsPresenter>(binding, interactor, context)
{
    @BindView(R.id.toolbar_fragment_free_ride_options)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.rv_fragment_free_options_list)
    lateinit var rvOptions: RecyclerView

    public override fun onCreate() {
        super.onCreate()
        // Binding must happen before the lateinit fields below are read, or reading them throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this)
        mToolbar.backClickListener = BackClickListener(this, 25)
        mToolbar.setTitleRes(R.string.title_value_ffree_ride_options)
        rvOptions.setHasFixedSize(true)
        rvOptions.layoutManager = LinearLayoutManager(rvOptions.context)
        val mPresenter = viewModel
        val opts = mPresenter.tariffOptions
        val selected = mPresenter.selectedOptions
        // Pre-selects every option that arrives with state set. For example, if options with ids 4
        // and 7 are flagged, 4 and 7 are added to the selection before the adapter is built.
        opts.filter { o -> o.state }.forEach{ o-> selected.add(o.id) }
        rvOptions.adapter = OptionsAdapter(opts, selected)
    }

    @OnClick(R.id.ib_free_ride_options_next)
    fun onNextClick()
    {
        val mPresenter = viewModel
        val selected = mPresenter.selectedOptions
        val tariffsPresenter = mPresenter.tariffsPresenter
        val list = tariffsPresenter.tariffs
        // With an empty tariff list the flow cannot continue. A long toast is shown and resetFlow
        // removes every free-ride screen, and the selection is not stored.
        if (list.isEmpty()) {
            val router = tariffsPresenter.requireRouter() as FreeRideRouter
            Toast.makeText(Navigation.getAppContext(), R.string.error_list_client_tariff, Toast.LENGTH_LONG)
                .show()
            router.resetFlow()
            return
        }
        tariffsPresenter.selectedIds = selected
        (tariffsPresenter.requireRouter() as FreeRideRouter).openEditAddressList(ArrayList<Any>())
    }

    companion object {
        const val defaultValue = 0
    }
}
