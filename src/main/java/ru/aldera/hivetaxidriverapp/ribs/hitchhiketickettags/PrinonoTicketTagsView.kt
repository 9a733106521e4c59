/*
 * Shows a bottom sheet with one switch row for each ClickType value, letting the driver toggle
 * ticket tags and save them. onCreate builds the rows from the current tagsFlow value and sends
 * row clicks to viewModel.onClick. It then binds tagsFlow so later tag changes re-check the
 * switches. The rows must be created and stored in itemViews before the flow binding runs, because
 * the collector looks switches up there. When content is ready, the sheet removes its router from
 * Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags

import android.annotation.SuppressLint
import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import binding.HitchhikeTicketTagsBinding
import app.ui.binding.SwitchFrameBinding
import com.intuit.sdp.R
import flows.FlowBindings
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.tags.ClickType
import app.di.services.TicketTagsComponent
import app.ui.util.LayoutDirectionUtils

@SuppressLint("ViewConstructor")
class PrinonoTicketTagsView(
    binding: HitchhikeTicketTagsBinding,
    viewModel: TicketTagsComponent,
    context: Context
) : BaseBottomSheet<HitchhikeTicketTagsBinding, TicketTagsComponent>(binding, viewModel, context) {

    /**
     * Maps each ClickType to its row binding, so the flow collector can reach that row's switch.
     * It is filled only in onCreate.
     */
    val itemViews = ArrayMap<ClickType, SwitchFrameBinding>()

    override val topMargin: Int get() {
        // The top margin depends on layout direction: right-to-left layouts get _47sdp, others
        // _40sdp.
        return if (LayoutDirectionUtils.isRtl(this)) resources.getDimensionPixelSize(R.dimen._47sdp) else resources.getDimensionPixelSize(R.dimen._40sdp)
    }

    override fun onContentReady() {
        Navigation.removeRouter(viewModel.getRouter() as PrinonoTicketTagsRouter, true)
    }

    override fun onCreate() {
        super.onCreate()
        // This snapshot only sets the rows' starting state. Later changes arrive through the flow
        // binding below.
        val tags = viewModel.tagsFlow.value
        ClickType.values().forEach {
            // Each row is inflated without attaching and then added to the container by hand, so
            // rows appear in ClickType.values() order.
            val itemView = SwitchFrameBinding.bind(
                LayoutInflater.from(context).inflate(ru.aldera.hivetaxidriverapp.beemsk.R.layout.item_prinono_ticket_type, binding.ticketTypesContainer, false)
                    .also { view -> binding.ticketTypesContainer.addView(view) }
            ).apply {
                // The when both sets the switch's starting state and returns the title. Since it
                // is used as an expression, a new ClickType value will not compile until it gets a
                // branch here.
                title.text = when (it) {
                    ClickType.PASSENGER -> {
                        switchButton.setCheckedImmediatelyNoEvent(tags.isPassenger)
                        resources.getString(ru.aldera.hivetaxidriverapp.beemsk.R.string.prinono_tag_passenger)
                    }
                    ClickType.CARGO -> {
                        switchButton.setCheckedImmediatelyNoEvent(tags.isCargo)
                        resources.getString(ru.aldera.hivetaxidriverapp.beemsk.R.string.prinono_tag_cargo)
                    }
                    ClickType.PACKAGE -> {
                        switchButton.setCheckedImmediatelyNoEvent(tags.isPackage)
                        resources.getString(ru.aldera.hivetaxidriverapp.beemsk.R.string.prinono_tag_package)
                    }
                }
            }
            // A click on the whole row sends only the row's ClickType. The switch changes only
            // when the viewModel publishes new tags.
            itemView.root.setOnClickListener { _ -> viewModel.onClick(it) }
            itemViews[it] = itemView
        }
        binding.saveButton.setOnClickListener { viewModel.save() }
        // The ?. calls skip any ClickType that has no row.
        FlowBindings.bind(this, viewModel.tagsFlow) {
            itemViews[ClickType.PASSENGER]?.switchButton?.setChecked(it.isPassenger)
            itemViews[ClickType.CARGO]?.switchButton?.setChecked(it.isCargo)
            itemViews[ClickType.PACKAGE]?.switchButton?.setChecked(it.isPackage)
        }
    }
}
