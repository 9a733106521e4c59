/*
 * Handles a click on a filter template row, with the action code choosing one of three behaviours.
 * Code 0 opens the editor for the template, and code 1 shows a confirmation dialog for deleting
 * it. Any other code marks the template as the only selected one, saves the settings, republishes
 * the list and sends two socket requests. Everything runs through the owning FilterItemMapper: its
 * stored settings, router, coroutine scope and filtersFlow.
 */
package app.filter

import app.background.DischargeTask
import app.dialog.DialogBuilder
import app.dialog.DialogComponent as DialogInteractor
import app.options.RequestConfig as DialogParams
import app.dialogs.DialogFactory
import app.template.TemplateSummary
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAutoOfferSetMaxRadius
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.filter.FilterRouter

/**
 * The action is fixed per instance, so one instance per behaviour is bound to the rows.
 */
class FilterItemAction(val owner: FilterItemMapper, val action: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    /** A row's click: the action gets the row's template id. */
    fun onItemClick(item: TemplateSummary?) {
        // Only the id is passed on; invoke looks the template up again in the stored settings.
        invoke(item?.id)
    }

    override fun invoke(templateId: Any?) {
        when (action) {
            0 -> {
                // The id must be a Number and is compared as a Long, so an Int or a Long id both
                // match; an unknown id does nothing.
                val id = (templateId as Number).toLong()
                owner.state.radarSettings.templates.firstOrNull { it.id == id }?.let { template ->
                    (owner.router as FilterRouter).openFilterEditor(false, template)
                }
            }
            1 -> {
                val id = (templateId as Number).toLong()
                // Nothing happens if the id is not found or the template has no name, since the
                // name fills the confirmation text.
                owner.state.radarSettings.templates.firstOrNull { it.id == id }?.let { template ->
                    template.name?.let { templateName ->
                        val filterRouter = owner.router as FilterRouter
                        val context = Navigation.getContext()
                        val params = DialogParams(
                                message = context.getString(R.string.view_filters_list_delete_confirm, templateName),
                                positiveText = context.getString(R.string.ok),
                                negativeText = context.getString(R.string.view_filters_list_cancel),
                                onPositive = DischargeTask(filterRouter, id, 1)
                        )
                        // Confirming runs the DischargeTask built above with the filter router,
                        // the template id and 1.
                        val builder = DialogFactory.build(filterRouter.component as DialogBuilder, "builder", params)
                        // The dialog router is set on the builder's interactor before attaching,
                        // so the interactor has its router once the dialog is shown.
                        val dialogRouter = DefaultDialogRouter(builder)
                        (builder.interactor() as DialogInteractor).router = dialogRouter
                        Navigation.attach(dialogRouter, false)
                    }
                }
            }
            else -> {
                val id = (templateId as Number).toLong()
                val state = owner.state
                val settings = state.radarSettings
                val list = settings.templates
                // выбираем шаблон с данным id, с остальных снимаем выбор
                for (i in list.size - 1 downTo 0) {
                    // Matching entries are replaced with copies and unchanged ones stay as they
                    // are; e.g. ids [3 selected, 7, 9] clicked on 7 become [3 unselected, 7
                    // selected, 9].
                    val template = list[i]
                    if (template.id == id)
                        list[i] = template.copy(isSelected = true)
                    else if (template.isSelected)
                        list[i] = template.copy(isSelected = false)
                }
                // The emission runs in a coroutine, so the save and both requests below may finish
                // before the screen gets the new list.
                owner.scope.launch { owner.filtersFlow.emit(owner.buildItems(state.radarSettings.templates)) }
                state.saveRadarSettings(settings)

                WSOrderViewApply.request("driver.current")
                WSAutoOfferSetMaxRadius.request()
            }
        }
    }
}
