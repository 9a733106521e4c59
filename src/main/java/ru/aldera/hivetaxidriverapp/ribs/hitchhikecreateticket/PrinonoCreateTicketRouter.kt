/*
 * Builds the create-ticket sheet, closes it, opens the address search child screen and reports
 * location errors. createView inflates the layout, looks up its child views by id in a fixed order
 * and collects them into PrinonoCreateTicketBinding for a new PrinonoCreateTicketView. Before each
 * required lookup it records that view's id, so a missing view is reported by name.
 * attachAddressesRouter uses this router's component to build a provider for the child screen and
 * links the child router and this screen's presenter through it, then navigates. showLocationError
 * works only while a view is shown.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import app.ui.binding.PrinonoCreateTicketBinding
import com.google.android.material.snackbar.Snackbar
import app.model4.GeoPoint2
import app.prinono.AddressCallback
import app.prinono.AddressesComponent
import app.prinono.CreateTicketComponentBuilder
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.hitchhikeaddresses.PrinonoAddressesRouter
import app.prinono.ticket.PrinonoCreateTicketPresenter
import app.prinono.ticket.TicketComponentBuilder
import app.ui.util.UiUtils

/**
 * Экран создания тикета попутчиков
 */
class PrinonoCreateTicketRouter(provider: PresenterProvider) : BaseViewRouter<PrinonoCreateTicketView, PrinonoCreateTicketPresenter, PrinonoCreateTicketPresenter, TicketComponentBuilder>(provider) {

	override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
		// The layout is inflated without being attached to the parent. The parent supplies only
		// layout parameters.
		val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_prinono_create_ticket, parentViewGroup, false)
		// ID вью, которой не нашлось в разметке
		var missingId = R.id.fl_prinono_create_ticket_button
		// A null from any required lookup leaves only this lambda through return@run and falls
		// through to the throw. The return on the success path is non-local and returns from
		// createView.
		run {
			// If the button frame is absent, the lookups stop with missingId still at its starting
			// value, so the error names this frame.
			ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_prinono_create_ticket_button) ?: return@run
			// Without an elvis, an absent view here does not stop the lookups, and missingId is
			// not changed for it.
			ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_prinono_create_ticket_tags)
			missingId = R.id.iv_prinono_create_ticket_badge_car
			val badgeCar = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_prinono_create_ticket_badge_car) ?: return@run
			missingId = R.id.iv_prinono_create_ticket_badge_comment
			val badgeComment = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_prinono_create_ticket_badge_comment) ?: return@run
			missingId = R.id.iv_prinono_create_ticket_badge_cost
			val badgeCost = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_prinono_create_ticket_badge_cost) ?: return@run
			missingId = R.id.iv_prinono_create_ticket_badge_date
			val badgeDate = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_prinono_create_ticket_badge_date) ?: return@run
			missingId = R.id.iv_prinono_create_ticket_badge_tags
			val badgeTags = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_prinono_create_ticket_badge_tags) ?: return@run
			missingId = R.id.iv_prinono_create_ticket_badge_time
			val badgeTime = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_prinono_create_ticket_badge_time) ?: return@run
			missingId = R.id.iv_prinono_create_ticket_comment_action
			val commentActionIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_prinono_create_ticket_comment_action) ?: return@run
			missingId = R.id.iv_prinono_create_ticket_tags_action
			val tagsActionIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_prinono_create_ticket_tags_action) ?: return@run
			missingId = R.id.ll_prinono_create_ticket_button
			val buttonLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prinono_create_ticket_button) ?: return@run
			missingId = R.id.ll_prinono_create_ticket_car
			val carLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prinono_create_ticket_car) ?: return@run
			missingId = R.id.ll_prinono_create_ticket_comment
			val commentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prinono_create_ticket_comment) ?: return@run
			missingId = R.id.ll_prinono_create_ticket_cost
			val costLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prinono_create_ticket_cost) ?: return@run
			missingId = R.id.ll_prinono_create_ticket_date
			val dateLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prinono_create_ticket_date) ?: return@run
			missingId = R.id.ll_prinono_create_ticket_destination
			val destinationLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prinono_create_ticket_destination) ?: return@run
			missingId = R.id.ll_prinono_create_ticket_origin
			val originLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prinono_create_ticket_origin) ?: return@run
			missingId = R.id.ll_prinono_create_ticket_tags
			val tagsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prinono_create_ticket_tags) ?: return@run
			missingId = R.id.ll_prinono_create_ticket_time
			val timeLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_prinono_create_ticket_time) ?: return@run
			// Like the tags frame, this lookup has no elvis, so an absent scroll view does not
			// stop the chain.
			ViewBindings.findChildViewById<NestedScrollView>(view, R.id.ns_prinono_create_ticket)
			missingId = R.id.pb_prinono_create_ticket
			val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb_prinono_create_ticket) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_badge_destination
			val badgeDestination = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_badge_destination) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_badge_origin
			val badgeOrigin = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_badge_origin) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_car
			val carText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_car) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_comment
			val commentText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_comment) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_cost
			val costText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_cost) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_date
			val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_date) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_destination
			val destinationText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_destination) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_driver_button_text
			val driverButtonText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_driver_button_text) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_driver_cost
			val driverCostText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_driver_cost) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_origin
			val originText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_origin) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_tags
			val tagsText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_tags) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_time
			val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_time) ?: return@run
			missingId = R.id.tv_prinono_create_ticket_title
			// The title must exist for the lookups to continue.
			ViewBindings.findChildViewById<TextView>(view, R.id.tv_prinono_create_ticket_title) ?: return@run
			missingId = R.id.v_prinono_create_ticket_comment_action
			val commentActionArea = ViewBindings.findChildViewById<View>(view, R.id.v_prinono_create_ticket_comment_action) ?: return@run
			missingId = R.id.v_prinono_create_ticket_divider
			ViewBindings.findChildViewById<View>(view, R.id.v_prinono_create_ticket_divider) ?: return@run
			missingId = R.id.v_prinono_create_ticket_tags_action
			val tagsActionArea = ViewBindings.findChildViewById<View>(view, R.id.v_prinono_create_ticket_tags_action) ?: return@run
			ViewBindings.findChildViewById<View>(view, R.id.v_prinono_create_ticket_vertical_divider)
			// The views are passed by position in one fixed order. Many arguments share a type
			// (AppCompatImageView, LinearLayout, TextView), so swapping two of the same type would
			// still compile but wire the wrong views into the binding.
			val binding = PrinonoCreateTicketBinding(
				view, badgeCar, badgeComment, badgeCost, badgeDate,
				badgeTags, badgeTime, commentActionIcon, tagsActionIcon, buttonLayout,
				carLayout, commentLayout, costLayout, dateLayout,
				destinationLayout, originLayout, tagsLayout, timeLayout, progressBar,
				badgeDestination, badgeOrigin, carText, commentText, costText,
				dateText, destinationText, driverButtonText, driverCostText, originText,
				tagsText, timeText, commentActionArea, tagsActionArea
			)
			// This is reached only when every required lookup succeeded.
			return PrinonoCreateTicketView(binding, viewModel, parentViewGroup.context)
		}
		// Example: if every view up to the cost badge is found but the date badge is not,
		// missingId is iv_prinono_create_ticket_badge_date. The message then gives that id's full
		// resource name.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	/**
	 * Закрывает шторку, если она показана, иначе удаляет роутер из навигации.
	 */
	override fun isCacheable(): Boolean {
		// apply returns the shown view, so the sheet is dismissed while it exists. removeRouter
		// runs only when currentView is null. The method returns true in both cases.
		currentView?.apply { dismiss() } ?: Navigation.removeRouter(this, true)
		return true
	}

	/**
	 * Роутинг. Дочерний экран поиска точек заказа.
	 */
	fun attachAddressesRouter(source: Byte, source1: GeoPoint2) {
		// component must be a CreateTicketComponentBuilder, or this cast throws
		// ClassCastException.
		val componentBuilder = component as CreateTicketComponentBuilder
		// The presenter must implement AddressCallback. It becomes the child's listener, so
		// results from the address screen come back to this screen's presenter.
		val onAddressCallback = component.presenter as AddressCallback
		// The byte is given to the child builder as priority and the point as source. The child
		// provider is then built from them.
		val childProvider = componentBuilder.createBuilder().setListener(onAddressCallback).setPriority(source).setSource(source1).build()
		// The child router is created on the new provider. On the next line the provider's
		// presenter, cast to AddressesComponent, gets this router, so the presenter has its router
		// before navigateTo runs.
		val childRouter = PrinonoAddressesRouter(childProvider)
		(childProvider.presenter as AddressesComponent).router = childRouter
		// Navigation receives the child router only after it has been fully linked to its
		// presenter.
		Navigation.navigateTo(childRouter, false)
	}

	/**
	 * Снэкбар об ошибке местоположения.
	 */
	fun showLocationError() {
		(currentView as PrinonoCreateTicketView?)?.apply {
			// The safe call above means nothing happens when no view is shown. When a view is
			// shown, the theme picks the colour pair used below.
			val isDarkTheme = UiUtils.isDarkTheme(context)
			// In a dark theme the dark primary text colour is used; otherwise the light one is
			// used.
			val textColor = if (isDarkTheme) ContextCompat.getColor(context, R.color.color_text_primary_dark_theme) else ContextCompat.getColor(context, R.color.color_text_primary_light_theme)
			// The background tint follows the same rule and uses the toolbar background colour for
			// the current theme.
			val textBackgroundColor = if (isDarkTheme) ContextCompat.getColor(context, R.color.color_background_toolbar_dark_theme) else ContextCompat.getColor(context, R.color.color_background_toolbar_light_theme)
			// The shown view is the anchor from which Snackbar finds its parent. The message stays
			// for LENGTH_LONG.
			val snackbar = Snackbar.make(this, R.string.prinono_location_error, Snackbar.LENGTH_LONG).apply {
				setTextColor(textColor)
				setBackgroundTint(textBackgroundColor)
			}
			// The text colour and background tint are set inside apply, before show, so the
			// snackbar appears already styled.
			snackbar.show()
		}
	}
}
