/*
 * Lists the client tariffs for a free ride and moves the driver to the next step once one is
 * chosen. onCreate binds the toolbar and list and gives the adapter the view model's items and
 * selectedIndex. onTariffSelectSuccessClick stores that index on the tariffs presenter and picks
 * the next screen from the chosen tariff's options.
 */
package ru.aldera.hivetaxidriverapp.ribs.freeridetariffs

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ConstraintLayoutBinding
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff
import ru.aldera.hivetaxidriverapp.ribs.freeride.FreeRideRouter
import tariffs.BackIconContent
import tariffs.TariffsAdapter
import tariffs.TaximeterViewModel

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class FreeRideTariffsView(binding: ViewBinding, interactor: RibInteractor, context: Context) :
    BaseFrameLayout<ConstraintLayoutBinding, TaximeterViewModel>(binding, interactor, context)
{
    @BindView(R.id.rv_free_ride_tariffs)
    lateinit var rvTariffs: RecyclerView
    @BindView(R.id.toolbar_free_ride_tariffs)
    lateinit var toolbar: Toolbar

    public override fun onCreate() {
        super.onCreate()
        // Must run before the lateinit toolbar and list are used below.
        ButterKnife.bind(this)
        toolbar.setTitleRes(R.string.fragment_free_ride_tariffs_title)
        toolbar.backClickListener = BackIconContent(this)
        rvTariffs.layoutManager = LinearLayoutManager(rvTariffs.context)
        val vm = viewModel
        val adapter = TariffsAdapter(vm.items, BackIconContent(this), vm.selectedIndex)
        rvTariffs.adapter = adapter
        rvTariffs.setHasFixedSize(true)
        // Uses a safe call because the list may have no item animator. When one is present, change
        // animations last 100 ms.
        rvTariffs.itemAnimator?.changeDuration = 100L
    }

    @OnClick(R.id.ib_free_ride_tariff_next)
    fun onTariffSelectSuccessClick()
    {
        val vm = viewModel
        val index = vm.selectedIndex
        val presenter = vm.presenter
        presenter.tariffIndex = index
        val list = presenter.tariffs
        // selectedIndex must lie within the presenter's tariffs, or this access throws
        // IndexOutOfBoundsException.
        val t = list[index] as WS_ClientTariff
        val options = t.options
        // A tariff with null or empty options skips the options screen and goes straight to the
        // address list. Otherwise its options are passed to the options screen.
        if (options.isNullOrEmpty())
        {
            (presenter.requireRouter() as FreeRideRouter).openEditAddressList(ArrayList<Any>())
        }
        else
        {
            (presenter.requireRouter() as FreeRideRouter).openFreeRideOptions(options)
        }

    }

    companion object {
        const val defaultValue = 0
    }
}
