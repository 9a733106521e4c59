/*
 * Shows one clickable row per car in viewModel.items inside the ll_cars_list layout, which
 * ButterKnife binds during onCreate. Each row's click goes to an ActionClickListener holding this
 * sheet and the car, and onContentReady passes the owning CarsRouter to Navigation.removeRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.cars

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cars.items.CarListItems
import app.common.RibInteractor
import app.ui.ActionClickListener
import app.ui.binding.CarsListBinding
import butterknife.BindView
import butterknife.ButterKnife
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@SuppressLint("ViewConstructor")
class CarsView(binding: ViewBinding,
               ribInteractor: RibInteractor,
               context: Context) : BaseBottomSheet<CarsListBinding, CarListItems>(binding, ribInteractor, context) {

    @BindView(R.id.ll_cars_list)
    lateinit var llCarListLayout: LinearLayout

    override fun onContentReady() {
        // The cast assumes this sheet's router is a CarsRouter; any other type throws
        // ClassCastException.
        Navigation.removeRouter((viewModel.router as CarsRouter), true)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before the loop: llCarListLayout is lateinit, and reading it before binding
        // throws UninitializedPropertyAccessException.
        ButterKnife.bind(this)

        // An empty items list leaves the layout with no rows.
        for (car in viewModel.items) {
            val inflater = LayoutInflater.from(llCarListLayout.context)
            // attachToRoot is false, so the row gets the parent's layout params but is added only
            // once, by addView below.
            val item = inflater.inflate(R.layout.item_car, llCarListLayout, false) as ViewGroup
            item.findViewById<TextView>(R.id.carBrandModel)!!.text = car.model
            item.findViewById<TextView>(R.id.popup_reg_num)!!.text = car.regNum
            val callback = ActionClickListener(3, this@CarsView, car)
            item.setOnClickListener(callback)
            llCarListLayout.addView(item)
        }
    }
}
