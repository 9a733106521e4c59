package ru.aldera.hivetaxidriverapp.ribs.hitchhikecars

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CarsListBinding
import app.util2.CarsInteractor
import app.hitchhikecarsmodel.PrinonoCarItem
import app.ui.ActionClickListener
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

/**
 * Экран выбора автомобиля
 */
@SuppressLint("ViewConstructor")
class PrinonoCarsView(binding: ViewBinding, viewModel: RibInteractor, hostContext: Context) : BaseBottomSheet<CarsListBinding, CarsInteractor>(binding, viewModel, hostContext) {

	/**
	 * The router is taken from the view model and must be a PrinonoCarsRouter, or the cast
	 * fails.
	 */
	override fun onContentReady() {
		// Once the content is ready the router leaves navigation, so the car screen is not kept in
		// the back stack.
		val router = viewModel.requireRouter() as PrinonoCarsRouter
		Navigation.removeRouter(router, true)
	}

	/**
	 * Наполняет список вью автомобилей.
	 */
	override fun onCreate() {
		// Called before the list is filled, so the base sheet is set up before any child views are
		// added.
		super.onCreate()

		// Item views are built with attach set to false and added below, one per car in the order
		// of viewModel.items; an empty list leaves the container empty.
		val devices = viewModel.items.map { device ->
			(LayoutInflater.from(context).inflate(R.layout.item_car, binding.list, false) as ViewGroup).apply {
				findViewById<TextView>(R.id.carBrandModel)!!.text = device.model
				findViewById<TextView>(R.id.popup_reg_num)!!.text = device.label
				// A tap hands the chosen car's id (brand id + model id) to the create-ticket screen.
				setOnClickListener(ActionClickListener(15, this@PrinonoCarsView, PrinonoCarItem(device.id)))
			}
		}

		for (view in devices) {
			binding.list.addView(view)
		}
	}

}
