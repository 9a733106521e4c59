/*
 * Routes the filter list screen and opens the filter editor from it. createView inflates the
 * filter layout, requires a list and a switch, and builds FilterView around them with the
 * viewModel; if a child is missing, the exception names it. openFilterEditor builds an editor
 * component from the parent FilterComponent's viewState and creates a FilterEditorRouter for it.
 * It then wires the editor presenter's router and result flow before pushing the router.
 * isCacheable dismisses the current view, or removes the router when no view exists.
 */
package ru.aldera.hivetaxidriverapp.ribs.filter

import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FilterBinding
import com.kyleduo.switchbutton.SwitchButton
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.filter.editor.FilterEditorPresenter
import app.filter.editor.FilterSaveCoroutine
import app.filter.FilterComponent
import app.filter.FilterItemMapper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.model4.TemplateConfig
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.filtereditor.FilterEditorRouter

class FilterRouter (
    parent: PresenterProvider
) : BaseViewRouter<FilterView, FilterItemMapper, FilterItemMapper, FilterComponent>(parent) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_filters, parentViewGroup, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.rv_view_radar_list
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_view_radar_list)
        if (list != null) {
            missingId = R.id.sb_view_filter
            val switchButton = ViewBindings.findChildViewById<SwitchButton>(view, R.id.sb_view_filter)
            if (switchButton != null) {
                val binding = FilterBinding(view as LinearLayoutCompat, list, switchButton)
                return FilterView(binding, viewModel, parentViewGroup.context)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean {
        val router = currentView
        // removeRouter runs only when the left side is null, that is, when currentView is null (or
        // dismiss itself yields null). When a view is shown, only dismiss is called.
        router?.dismiss() ?: Navigation.removeRouter(this, true)
        return true
    }

    fun openFilterEditor(enabled: Boolean, filter: TemplateConfig) {
        // The parent must be a FilterComponent whose presenter is a FilterItemMapper. Otherwise
        // these casts throw before anything is pushed.
        val callback = parent.presenter as FilterItemMapper

        // The component carries the enabled flag, the template being edited and the list's mapper
        // as callback. build produces the component whose presenter is read below.
        val component = (parent as FilterComponent).viewState
            .withEnabled(enabled)
            .withState(filter)
            .withCategory(callback)
            .build()

        val router = FilterEditorRouter(component)

        val presenter = component.presenter as FilterEditorPresenter
        // The router is assigned to the presenter before the result flow is collected and before
        // the push, so it is already set once the editor is on screen.
        presenter.router = router
        // Each value emitted by resultFlow goes to a FilterSaveCoroutine built with the presenter
        // and null. The collection is launched in presenter.scope, so it runs for as long as that
        // scope stays active.
        presenter.resultFlow.onEach(FilterSaveCoroutine(presenter, null) as suspend (Any?) -> Unit).launchIn(
            presenter.scope
        )

        // Push happens last, after the presenter is fully wired.
        Navigation.push(router, false)
    }
}
