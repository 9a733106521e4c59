/*
 * Shows a bottom sheet for creating or editing a radar filter template and turns taps into changes
 * on the view model's filterState. onCreate picks the title from isStatic and wires the buttons.
 * Each switch with a non-null starting flag gets that state set and a click handler. It then
 * starts collecting uiState for rendering. Switch taps flip one flag in filterState, and pencil
 * taps build and attach an edit or single-choice dialog whose callback is bound to this screen's
 * router. Save checks the template, upserts it into the radar settings, persists them, republishes
 * the filter list and asks the router to finish.
 */
package ru.aldera.hivetaxidriverapp.ribs.filtereditor

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import app.ui.binding.FilterEditorBinding
import app.view.bindings.BackClickListener as RouterCallback
import app.choice.ChoiceArgs as SingleChoiceConfig
import app.inputfield.FormModelProvider
import app.inputfield.InputConfig
import app.inputfield.InputFieldViewModel
import app.filter.editor.FilterEditorPresenter as FilterEditorInteractor
import app.filter.editor.FilterInputListener
import app.filter.editor.FilterRenderCoroutine
import m2.ViewFlows.launchCollect
import app.driver.NumberInputFilter
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAutoOfferSetMaxRadius
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.singlechoicedialog.SingleChoiceDialogRouter
import app.protocol.ButtonUi as ScreenProvider
import app.protocol.SingleChoicePresenter
import app.ui.util.LayoutDirectionUtils.isRtl

@SuppressLint("ViewConstructor")
class FilterEditorView(
    binding: ViewBinding,
    interactor: RibInteractor,
    context: Context
) : BaseBottomSheet<FilterEditorBinding, FilterEditorInteractor>(binding, interactor, context),
    View.OnClickListener {

    /**
     * Right-to-left layouts use _47sdp and all others _40sdp, converted to pixels for the current
     * screen density.
     */
    override val topMargin: Int
        get() = if (isRtl(this)) {
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)
        } else {
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
        }

    override fun onCreate() {
        super.onCreate()
        // isStatic chooses the "create" title, and anything else shows the "edit" title.
        binding.fefTvTitle.setText(
            if (viewModel.isStatic) R.string.view_filters_editor_create_template else R.string.view_filters_editor_edit_template
        )
        // Every registered view sends its clicks to onClick below, which dispatches on the view
        // id.
        binding.fefTemplateMinCostEdit.setOnClickListener(this)
        binding.fefTemplateMaxDistanceEdit.setOnClickListener(this)
        binding.fefTemplateNameEdit.setOnClickListener(this)
        binding.fefTemplatePaymentTypeEdit.setOnClickListener(this)
        binding.fefSave.setOnClickListener(this)

        // A null flag skips both the starting state and the click listener, so that switch cannot
        // be toggled from this screen. The state is applied before the listener is attached, so
        // restoring it never reaches onClick.
        viewModel.uiState.value.maxDistanceEnabled?.let {
            binding.fefTemplateMaxDistance.setCheckedImmediatelyNoEvent(it)
            binding.fefTemplateMaxDistance.setOnClickListener(this)
        }

        viewModel.uiState.value.minCostEnabled?.let {
            binding.fefTemplateMinCost.setCheckedImmediatelyNoEvent(it)
            binding.fefTemplateMinCost.setOnClickListener(this)
        }

        viewModel.uiState.value.paymentTypeEnabled?.let {
            binding.fefTemplatePaymentType.setCheckedImmediatelyNoEvent(it)
            binding.fefTemplatePaymentType.setOnClickListener(this)
        }

        // From here on, rendering follows uiState through launchCollect, with a
        // FilterRenderCoroutine bound to this view as the collector.
        launchCollect(this, viewModel.uiState, FilterRenderCoroutine(this, null))
    }

    override fun onContentReady() {
        // The navigator must be a FilterEditorRouter, or this cast throws ClassCastException.
        val router = viewModel.navigator as FilterEditorRouter
        Navigation.removeRouter(router, true)
    }

    override fun onClick(view: View?) {
        view?.let {
            val viewModel = viewModel
            when (it.id) {
                R.id.btn_filter_editor_save -> {
                    // filterState holds the working copy that the toggle and edit handlers below
                    // have been changing, and saving reads its current value.
                    val filter = viewModel.filterState.value
                    // At least one of the filter conditions has to be enabled
                    if (!filter.isMinCostEnabled && !filter.isMaxDistanceEnabled && !filter.isPaymentTypeEnabled) {
                        val router = viewModel.navigator as FilterEditorRouter
                        Navigation.showToast(R.string.alert_error_cost_and_km, 1)
                        return
                    }

                    val driverSettingsRepository = viewModel.settings
                    val settingsState = driverSettingsRepository.state
                    val templateFilter = settingsState.radarSettings
                    val templates = templateFilter.templates
                    // Upsert by id: indexOfFirst returns -1 when no template has filter.id, so the
                    // filter is appended, and otherwise it replaces the match in place. Example:
                    // with template ids [3, 7], filter.id 7 gives idx 1, which is overwritten,
                    // while filter.id 9 grows the list to three.
                    val idx = templates.indexOfFirst { t -> t.id == filter.id }
                    if (idx == -1) {
                        templates.add(filter)
                    } else {
                        templates[idx] = filter
                    }
                    // templateFilter is the same radarSettings object whose templates list was
                    // just changed, so saving it persists the upsert.
                    settingsState.saveRadarSettings(templateFilter)
                    // The rebuilt items are emitted on filtersFlow inside the repository's scope,
                    // so collectors get the new list. The emit runs in a coroutine and may finish
                    // after this handler returns.
                    driverSettingsRepository.scope.launch { driverSettingsRepository.filtersFlow.emit(
                        driverSettingsRepository
                            .buildItems(
                                settingsState
                                    .radarSettings
                                    .templates
                            )
                    ) }

                    // Only a selected template sends the two socket requests, so editing an
                    // inactive template triggers no request.
                    if (filter.isSelected) {
                        WSOrderViewApply.request("driver.current")
                        WSAutoOfferSetMaxRadius.request()
                    }

                    val router = viewModel.navigator as FilterEditorRouter
                    // Called for its effect on the router, and the returned value is ignored.
                    router.isCacheable()
                }
                R.id.iv_filter_editor_template_name_edit -> {
                    val filters = viewModel.filterState.value
                    val router = viewModel.navigator as FilterEditorRouter

                    // The name dialog is prefilled with the current name and sets no input type or
                    // filters.
                    val inputConfig = InputConfig(
                        title = Navigation.getAppContext().getString(R.string.view_filters_edit_template_name),
                        value = filters.name,
                        listener = FilterInputListener(router, 0)
                    )

                    // The router's builder must implement FormModelProvider. The dialog's
                    // InputFieldViewModel is given its router before the router is attached to
                    // Navigation.
                    val component = (router.builder as FormModelProvider).editDialogBuilder()
                        .params(inputConfig)
                        .build()
                    val dialogRouter = EditDialogRouter(component)
                    dialogRouter.tag = "edit_template_name_dialog"
                    (component.interactor() as InputFieldViewModel).router = dialogRouter
                    Navigation.attachRouter(dialogRouter, false)
                }
                R.id.iv_filter_editor_template_min_cost_edit -> {
                    val filters = viewModel.filterState.value
                    val router = viewModel.navigator as FilterEditorRouter

                    // The minimum cost dialog uses numeric decimal input limited by
                    // NumberInputFilter(2) and is prefilled with minCost as text.
                    val inputConfig = InputConfig(
                        title = Navigation.getAppContext().getString(R.string.view_filters_edit_template_minimal_cost),
                        value = filters.minCost.toString(),
                        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        filters = arrayOf<InputFilter>(NumberInputFilter(2)),
                        listener = FilterInputListener(router, 1)
                    )

                    val component = (router.builder as FormModelProvider).editDialogBuilder()
                        .params(inputConfig)
                        .build()
                    val dialogRouter = EditDialogRouter(component)
                    dialogRouter.tag = "edit_template_cost_dialog"
                    (component.interactor() as InputFieldViewModel).router = dialogRouter
                    Navigation.attachRouter(dialogRouter, false)
                }
                R.id.sb_filter_editor_template_max_distance -> {
                    val filters = viewModel.filterState.value
                    // copy keeps every other field and inverts one flag, so a true
                    // isMaxDistanceEnabled becomes false and a false one becomes true.
                    viewModel.filterState.value =
                        filters.copy(isMaxDistanceEnabled = !filters.isMaxDistanceEnabled)
                }
                R.id.iv_filter_editor_template_max_distance_edit -> {
                    val filters = viewModel.filterState.value
                    val router = viewModel.navigator as FilterEditorRouter

                    // This is the same setup as the cost dialog, but with the radius title,
                    // maxDistance as the starting text and NumberInputFilter(3).
                    val inputConfig = InputConfig(
                        title = Navigation.getAppContext().getString(R.string.view_filters_edit_template_receiver_radius),
                        value = filters.maxDistance.toString(),
                        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        filters = arrayOf<InputFilter>(NumberInputFilter(3)),
                        listener = FilterInputListener(router, 2)
                    )

                    val component = (router.builder as FormModelProvider).editDialogBuilder()
                        .params(inputConfig)
                        .build()
                    val dialogRouter = EditDialogRouter(component)
                    dialogRouter.tag = "edit_template_distance_dialog"
                    (component.interactor() as InputFieldViewModel).router = dialogRouter
                    Navigation.attachRouter(dialogRouter, false)
                }
                R.id.sb_filter_editor_template_min_cost -> {
                    val filters = viewModel.filterState.value
                    // The flag is toggled the same way as the max distance switch, and the save
                    // check later rejects a template whose three flags are all off.
                    viewModel.filterState.value =
                        filters.copy(isMinCostEnabled = !filters.isMinCostEnabled)
                }
                R.id.sb_filter_editor_template_payment_type -> {
                    val filters = viewModel.filterState.value
                    viewModel.filterState.value =
                        filters.copy(isPaymentTypeEnabled = !filters.isPaymentTypeEnabled)
                }
                R.id.iv_filter_editor_template_payment_type_edit -> {
                    val filters = viewModel.filterState.value
                    // Index of the preselected item: 0 for cash, 1 otherwise
                    val selected = if (filters.paymentType != "cash") 1 else 0
                    val router = viewModel.navigator as FilterEditorRouter
                    // The dialog needs a Context from the current view's container, so if there is
                    // no current view or container the tap is ignored.
                    val context = router.currentView?.getContainer()?.context ?: return

                    val title = context.getString(R.string.view_filters_edit_template_payment_type)
                    val items = context.resources.getStringArray(R.array.paymentType)
                    // selected indexes into the paymentType string array, so that array must list
                    // cash first for the preselection to match.
                    val choiceConfig = SingleChoiceConfig(title, items, selected, RouterCallback(router, 20))

                    val component = (router.builder as ScreenProvider).sourceBuilder()
                        .withSource(choiceConfig)
                        .build()
                    val dialogRouter = SingleChoiceDialogRouter(component)
                    dialogRouter.tag = "edit_paument_type_dialog"
                    // Unlike the edit dialogs, this presenter is initialised with initState before
                    // attachment, and its router is attached with true rather than false.
                    val presenter = component.interactor() as SingleChoicePresenter
                    presenter.router = dialogRouter
                    presenter.initState()
                    Navigation.attachRouter(dialogRouter, true)
                }
            }
        }
    }
}
