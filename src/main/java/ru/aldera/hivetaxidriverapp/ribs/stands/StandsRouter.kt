/*
 * Builds and navigates the stands screen. createView inflates view_stands and checks for the app
 * bar, the recycler and the toolbar in that order. If all three are present it wraps the root
 * ConstraintLayout in a binding and creates a StandsView with the router's viewModel; otherwise it
 * throws with the name of the first missing view. Back navigation detaches the router through
 * Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.stands

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ConstraintLayoutBinding
import com.google.android.material.appbar.AppBarLayout
import app.common.PresenterProvider as RibComponent
import app.common.SheetLifecycle as RibView
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import app.stands.StandsComponent
import app.stands.StandsPresenter as StandsInteractor

class StandsRouter(interactor: RibComponent) :
    BaseViewRouter<StandsView, StandsInteractor, StandsInteractor, StandsComponent>(interactor) {
    /**
     * Every call detaches this router through Navigation.detach(this, true) before returning true.
     */
    override fun isCacheable(): Boolean {
        Navigation.detach(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener mode 8 and the view's back icon). */
    fun goBack() {
        Navigation.detach(this, true)
    }

    /**
     * The checks are nested, so missingId moves to the next id only after the previous view is
     * found. For example, if the app bar exists but the recycler is missing, the exception names
     * rv_fragment_select_stand.
     */
    override fun createView(parentViewGroup: ViewGroup): RibView {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_stands, parentViewGroup, false)
        // Id of the first required child that is missing from the inflated layout
        var missingId = R.id.abl_fragment_select_stand
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.abl_fragment_select_stand) != null) {
            missingId = R.id.rv_fragment_select_stand
            if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_fragment_select_stand) != null) {
                missingId = R.id.toolbar_fragment_select_stand
                if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_fragment_select_stand) != null) {
                    // Throws ClassCastException if the root of view_stands is not a
                    // ConstraintLayout.
                    val layout = view as ConstraintLayout
                    return StandsView(
                        ConstraintLayoutBinding(layout, 4),
                        viewModel,
                        parentViewGroup.context
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
