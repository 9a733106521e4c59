package ru.aldera.hivetaxidriverapp.ribs.navigators

import android.view.ViewGroup
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.LinearLayoutCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CompatLinearBinding
import app.wiring.ProvidingFactory
import provider.factory.NaviMenuPresenter
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

/**
 * Маршрутизатор для выбора навигационных приложений
 */
class NavigatorsRouter(presenterProvider: PresenterProvider) : BaseViewRouter<NavigatorsView, NaviMenuPresenter,
        NaviMenuPresenter,
        ProvidingFactory>(presenterProvider) {

    /**
     * Each call unregisters this router from Navigation before reporting it as cacheable.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        isCacheable()
    }

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_navigator_apps, parentViewGroup, false)
        // Проверка обязательных дочерних представлений макета
        var id = R.id.rv_view_navigator_apps
        if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_view_navigator_apps) != null) {
            id = R.id.tb_view_navigator_apps
            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.tb_view_navigator_apps) != null) {
                // The layout root must be a LinearLayoutCompat; any other root fails here with
                // ClassCastException.
                val root = view as LinearLayoutCompat
                return NavigatorsView(CompatLinearBinding(root, 1), viewModel, parentViewGroup.context)
            }
        }
        // Reached only when the list or the toolbar is missing from view_navigator_apps.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Opens the market page of a navigator that is not installed (see CallbackDispatcher2, kind
     * 12); without an attached view nothing is opened, and a missing market is only logged.
     */
    fun navigateToPlayMarket(packageName: String) {
        val context = currentView?.getContainer()?.context ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
