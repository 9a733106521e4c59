/*
 * Presents the ticket-creation form as a bottom sheet that passes taps to its presenter and shows
 * the presenter's view state. onCreate makes this view the single click listener for eleven form
 * rows and action views. onClick maps each view id to a TagPool action and passes it to
 * presenter.onAction. onCreate also binds presenter.viewState through a PrinonoTicketBinder built
 * on this view, so state changes flow back into the layout. The content view handed to the base
 * sheet is a centred progress spinner, and once content is ready the router is removed from
 * Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.PrinonoCreateTicketBinding
import com.intuit.sdp.R
import app.prinono.ticket.PrinonoCreateTicketPresenter
import app.prinono.ticket.PrinonoTicketBinder
import flows.FlowBindings
import java.util.Locale
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.tags2.TagPool
import app.ui.util.LayoutDirectionUtils.isRtl

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
class PrinonoCreateTicketView(
    binding: PrinonoCreateTicketBinding,
    presenter: PrinonoCreateTicketPresenter,
    context: Context
) : BaseBottomSheet<PrinonoCreateTicketBinding, PrinonoCreateTicketPresenter>(
    binding,
    presenter,
    context
), View.OnClickListener {

    companion object {
        // Joins items as "First, second, third": the first one keeps its case.
        fun appendLowercaseItem(sb: StringBuilder, item: String) {
            // The separator depends on isNotBlank, so a builder that holds only whitespace counts
            // as empty and gets the item with no comma. For example, an empty builder plus "Music"
            // gives "Music", then adding "Pets" gives "Music, pets".
            if (sb.isNotBlank()) {
                // Locale.ROOT keeps the lowercasing the same on every device locale, so a Turkish
                // locale, for example, does not change how "I" is lowered.
                sb.append(", ").append(item.lowercase(Locale.ROOT))
            } else {
                sb.append(item)
            }
        }
    }

    /**
     * A square spinner, 44sdp on each side and centred in a FrameLayout parent; it is created with
     * the view and returned as the sheet's content.
     */
    private val progressBar = ProgressBar(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen._44sdp),
            resources.getDimensionPixelSize(R.dimen._44sdp)
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun isAutoLayout(): Boolean = false

    override fun getContentView(): View {
        return progressBar
    }

    override fun onContentReady() {
        // As soon as the content is ready the router drops itself from navigation, passing true;
        // the cast assumes the presenter's router is always a PrinonoCreateTicketRouter.
        Navigation.removeRouter(presenter.router as PrinonoCreateTicketRouter, true)
    }

    override val topMargin: Int get() {
        // Right-to-left layouts get a 24sdp top margin and others get 20sdp; the direction is
        // checked on every read, not cached.
        if (isRtl(this)) {
            return resources.getDimensionPixelSize(R.dimen._24sdp)
        }
        return resources.getDimensionPixelSize(R.dimen._20sdp)
    }

    override fun onClick(view: View?) {
        // A null view, or an id that is not listed below, does nothing, so a new clickable view
        // needs both a listener in onCreate and a branch here.
        if (view != null) {
            val viewId = view.id
            when (viewId) {
                ru.aldera.hivetaxidriverapp.beemsk.R.id.v_prinono_create_ticket_comment_action -> presenter.onAction(TagPool.COMMENT_ACTION)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.v_prinono_create_ticket_tags_action -> presenter.onAction(TagPool.TAGS_ACTION)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.ll_prinono_create_ticket_button -> presenter.onAction(TagPool.CREATE)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.ll_prinono_create_ticket_car -> presenter.onAction(TagPool.CAR)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.ll_prinono_create_ticket_comment -> presenter.onAction(TagPool.COMMENT)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.ll_prinono_create_ticket_cost -> presenter.onAction(TagPool.COST)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.ll_prinono_create_ticket_date -> presenter.onAction(TagPool.DATE)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.ll_prinono_create_ticket_destination -> presenter.onAction(TagPool.DESTINATION)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.ll_prinono_create_ticket_origin -> presenter.onAction(TagPool.ORIGIN)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.ll_prinono_create_ticket_tags -> presenter.onAction(TagPool.TAGS)
                ru.aldera.hivetaxidriverapp.beemsk.R.id.ll_prinono_create_ticket_time -> presenter.onAction(TagPool.TIME)
            }
        }
    }

    override fun onCreate() {
        // The listeners and the state binding are set only after the base sheet's own onCreate has
        // run.
        super.onCreate()
        binding.llPrinonoCreateTicketTime.setOnClickListener(this)
        binding.llPrinonoCreateTicketTags.setOnClickListener(this)
        binding.llPrinonoCreateTicketOrigin.setOnClickListener(this)
        binding.llPrinonoCreateTicketDestination.setOnClickListener(this)
        binding.llPrinonoCreateTicketDate.setOnClickListener(this)
        binding.llPrinonoCreateTicketCost.setOnClickListener(this)
        binding.llPrinonoCreateTicketComment.setOnClickListener(this)
        binding.llPrinonoCreateTicketCar.setOnClickListener(this)
        binding.llPrinonoCreateTicketButton.setOnClickListener(this)
        binding.vPrinonoCreateTicketTagsAction.setOnClickListener(this)
        binding.vPrinonoCreateTicketCommentAction.setOnClickListener(this)
        // Each value emitted by presenter.viewState goes to the binder's bind method, and the
        // binder is built with this view as its target.
        FlowBindings.bind(this, presenter.viewState, PrinonoTicketBinder(this)::bind)
    }

    /**
     * The form's text colours from the theme, read once: a value's, and a placeholder's.
     */
    private val lazyTopOffset: Lazy<Int> = lazy { app.ui.util.UiUtils.resolveThemeAttr(context, ru.aldera.hivetaxidriverapp.beemsk.R.attr.color_text_primary) }
    /**
     * The theme attribute is resolved on the first read of topOffset, and later reads return the
     * same Int; lazy's default mode synchronises that first read.
     */
    val topOffset: Int by lazyTopOffset


    private val lazyBottomOffset: Lazy<Int> = lazy { app.ui.util.UiUtils.resolveThemeAttr(context, ru.aldera.hivetaxidriverapp.beemsk.R.attr.color_text_secondary) }
    val bottomOffset: Int by lazyBottomOffset

}
