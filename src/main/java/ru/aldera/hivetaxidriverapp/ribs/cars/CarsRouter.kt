/*
 * Builds the car list sheet from CarsListBinding and the shared viewModel. On isCacheable it
 * either dismisses the live CarsView or, when none is shown, passes this router straight to
 * Navigation.removeRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.cars

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cars.items.CarListItems
import app.cars.items.ComponentProvider as ComponentContract
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.CarsListBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class CarsRouter(presenterProvider: PresenterProvider): BaseViewRouter<CarsView, CarListItems, CarListItems, ComponentContract>(presenterProvider) {

    override fun createView(viewGroup: ViewGroup): SheetLifecycle {
        val viewBinding = CarsListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        return CarsView(viewBinding, viewModel, viewGroup.context)
    }

    override fun isCacheable(): Boolean {
        // currentView is checked before the !!, so dismiss runs only when a view exists; both
        // branches still return true.
        if(currentView != null) {
            currentView!!.dismiss()
        } else {
            Navigation.removeRouter(this, true)
        }
        return true
    }

}
