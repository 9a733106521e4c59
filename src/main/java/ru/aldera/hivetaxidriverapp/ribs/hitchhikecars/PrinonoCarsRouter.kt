/*
 * Creates the car choice sheet and closes it. createView inflates CarsListBinding and wraps it,
 * with the router's viewModel, in PrinonoCarsView. isCacheable dismisses the sheet while one is
 * shown; if none is shown, it removes the router from Navigation. It returns true in both cases.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikecars

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CarsListBinding
import app.util2.CarsInteractor
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.wiring.ServiceRegistry

/**
 * Экран выбора автомобиля
 */
class PrinonoCarsRouter(provider: PresenterProvider) : BaseViewRouter<PrinonoCarsView, CarsInteractor, CarsInteractor, ServiceRegistry>(provider) {

	override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
		val binding = CarsListBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
		return PrinonoCarsView(binding, viewModel, parentViewGroup.context)
	}

	/**
	 * Закрывает шторку, если она показана, иначе удаляет роутер из навигации.
	 */
	override fun isCacheable(): Boolean {
		// apply returns its non-null receiver, so the elvis branch runs only when currentView is
		// null. While a view exists, dismiss is called and removeRouter is not called here.
		currentView?.apply { dismiss() } ?: Navigation.removeRouter(this, true)
		return true
	}

}
