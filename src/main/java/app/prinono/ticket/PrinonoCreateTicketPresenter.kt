/*
 * Drives the ticket form. The fields below hold the chosen values and are restored from the saved
 * arguments, while viewState holds their display strings and stays null until onDataLoaded sets
 * the first state. onAction turns each form action into a picker, a dialog or a screen push, and
 * gives the child presenter its router before pushing it. The child screens answer through the
 * listener callbacks, which update both the field and the view state. Every callback returns early
 * while viewState is null, so choices made before loading finishes are dropped.
 */
package app.prinono.ticket

import app.prinono.AddressCallback
import android.text.InputFilter
import app.config.RemoteConfig
import app.datepicker.DatePickerBuilder
import app.datepicker.DatePickerListener
import app.inputfield.FormModelProvider
import app.inputfield.InputConfig
import app.driver.NumberInputFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.location.LastLocationProvider
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import app.presenter.BasePresenter
import app.common.RibInteractor
import app.common.PresenterProvider
import app.util2.CarsInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo
import ru.aldera.hivetaxidriverapp.ribs.datepicker.DatePickerRouter
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecars.PrinonoCarsRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags.PrinonoTicketTagsRouter
import ru.aldera.hivetaxidriverapp.ribs.timepicker.TimePickerRouter
import app.tags2.TagPool.CAR as CARS
import app.tags2.TagPool.COMMENT_ACTION as CLEAR_COMMENT
import app.tags2.TagPool.TAGS_ACTION as CLEAR_TAGS
import app.tags2.TagPool.COMMENT
import app.tags2.TagPool.COST
import app.tags2.TagPool.CREATE as COST_UPDATE
import app.tags2.TagPool.DATE
import app.tags2.TagPool.DESTINATION as DROPOFF_ADDRESS
import app.tags2.TagPool.ORIGIN as PICKUP_ADDRESS
import app.tags2.TagPool.TAGS
import app.tags2.TagPool.TIME
import app.tags2.TicketFormState as CreateTicketViewState
import app.tags2.VehicleTags as TicketTypeFlags
import app.di.services.TicketTagsBuilder
import app.di.services.TicketTagsListener
import app.di.services.begin
import app.timepicker.TimePickerBuilder
import app.timepicker.TimePickerListener
import app.timepicker.begin
import app.tags2.TagPool as Action
import java.math.BigDecimal
import app.model4.GeoPoint2
import app.ui.util.PriceFormatter
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.Cost
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CreatedTicket
import app.prinono.ticket.PresenterArguments as TitleContent
import app.prinono.ticket.PresenterCallbacks as QuanetroViewModel

/**
 * Presenter for the prinono ticket form: keeps the chosen addresses, date, time, tags and cost,
 * and opens the picker and dialog screens that report back through the listener interfaces.
 */
class PrinonoCreateTicketPresenter(
  val savedState: TitleContent?,
  val arguments: QuanetroViewModel,
  val prinonoApi: PrinonoApi,
  val remoteConfig: RemoteConfig,
  val locationProvider: LastLocationProvider
) : BasePresenter(), AddressCallback, DatePickerListener, TimePickerListener, TicketTagsListener,
  RibInteractor {
  /**
   * Handle of the running submission, checked by the COST_UPDATE branch before a new one starts.
   */
  var loadJob: Job? = null

  /**
   * Stays null until onDataLoaded; the listener callbacks and the clear actions do nothing while
   * it is null.
   */
  val viewState = MutableStateFlow<CreateTicketViewState?>(null)
  /**
   * These six selections start from the saved arguments, so a recreated presenter keeps them; cars
   * and selectedCar below are not restored.
   */
  var pickupAddressId: Long? = savedState?.pickupAddressId
  var dropoffAddressId: Long? = savedState?.dropoffAddressId
  var date: LocalDate? = savedState?.date
  var time: LocalTime? = savedState?.time
  var tags: List<String>? = savedState?.tags
  var cost: BigDecimal? = savedState?.cost

  /**
   * Set only by onDataLoaded; the CARS action does nothing while this is null.
   */
  var cars: List<CarInfo>? = null
  var selectedCar: CarInfo? = null

  /**
   * Loads the car list and the ticket price together; the form appears when both have come.
   */
  fun startLoading() {
    // Runs on the IO dispatcher in the presenter's scope; this job is not kept in loadJob, so it
    // does not hold back a submission.
    scope().launch(Dispatchers.IO) {
      with(TicketCreator(this@PrinonoCreateTicketPresenter)) { create() }
    }
  }

  /**
   * The first view state: the values the screen was opened with, and the price of placing a
   * ticket as the hint on the create button. No car is chosen yet.
   */
  fun onDataLoaded(carsList: List<CarInfo>, ticketCost: Cost) {
    // Kept so the CARS action can open the list later.
    cars = carsList
    // Only the restored values and the hint are filled in here; the date shows as the day number
    // and full month name, and the cost as plain BigDecimal text, so 1500.50 shows as "1500.50".
    viewState.value = CreateTicketViewState(
      date = date?.toString("dd MMMM"),
      time = time?.toString("HH:mm"),
      cost = cost?.toString(),
      tags = tags.toTicketTypeFlags(),
      hint = PriceFormatter.formatPrice("₽", ticketCost.cost)
    )
  }

  /**
   * The created ticket goes to the screen that opened this one, and this screen closes.
   */
  fun onTicketCreated(ticket: CreatedTicket) {
    arguments.onTicketSelected(ticket.id)
    router<PrinonoCreateTicketRouter>().isCacheable()
  }

  /** Date and time of the ticket; missing parts fall back to midnight or the current moment. */
  fun formatDateTime(): String {
    // Local copies let the null checks smart-cast the mutable fields.
    val date = date
    if (date != null) {
      // A date with no time uses midnight, so a chosen day with no hour gives that day at T00:00.
      return date.toLocalDateTime(time ?: LocalTime(0, 0)).toString()
    }
    val time = time
    if (time != null) {
      // A time with no date means today, so 14:30 alone gives today's date with T14:30.
      return LocalDate.now().toLocalDateTime(time).toString()
    }
    // With neither chosen, the ticket is for the current moment.
    return LocalDateTime.now().toString()
  }

  fun onAction(action: Action) {
    when (action) {
      COST_UPDATE -> {
        // Only one ticket is sent at a time; SubmitTicketAction clears loadJob when it ends.
        if (loadJob == null) {
          loadJob = scope().launch(Dispatchers.IO) {
            SubmitTicketAction(this@PrinonoCreateTicketPresenter).submit()
          }
        }
      }
      PICKUP_ADDRESS,
      DROPOFF_ADDRESS -> {
        // Only the latitude and longitude of the last known location are passed on; without a
        // location the address screen is not opened.
        val clientLocation = locationProvider.lastLocation()?.let { GeoPoint2(it.latitude, it.longitude, null, null) }
        // The byte sent to the address screen is 0 for pickup and 1 for dropoff, and
        // onAddressSelected reads it back as its type.
        if (clientLocation == null)
          router<PrinonoCreateTicketRouter>().showLocationError()
        else router<PrinonoCreateTicketRouter>().attachAddressesRouter(
          if (action == PICKUP_ADDRESS) 0.toByte() else 1.toByte(), clientLocation
        )
      }
      DATE -> {
        val ticketRouter = router<PrinonoCreateTicketRouter>()
        val component = ticketRouter.component
        // The ticket router's component doubles as the date picker builder, and its interactor as
        // the listener; if either cast does not hold, a ClassCastException is thrown.
        val builder = component as DatePickerBuilder
        val listener = component.interactor() as DatePickerListener
        // Passes the stored date, which is null when none has been chosen.
        val pickerComponent = builder.schedule.withDate(date).withDataSource(listener).build()
        val pickerRouter = DatePickerRouter(pickerComponent)
        (pickerComponent.interactor() as BasePresenter).attachedRouter = pickerRouter
        Navigation.push(pickerRouter, false)
      }
      TIME -> {
        val ticketRouter = router<PrinonoCreateTicketRouter>()
        val component = ticketRouter.component
        val builder = component as TimePickerBuilder
        val title = Navigation.context().getString(R.string.prinono_time_picker_title)
        val listener = component.interactor() as TimePickerListener
        // The picker is labelled with the title string and opens on the stored time, which may be
        // null.
        val pickerComponent = builder
          .begin()
          .withLabel(title)
          .withTime(time)
          .withSource(listener)
          .build()
        val pickerRouter = TimePickerRouter(pickerComponent)
        (pickerComponent.interactor() as BasePresenter).attachedRouter = pickerRouter
        Navigation.push(pickerRouter, false)
      }
      COST -> {
        val ticketRouter = router<PrinonoCreateTicketRouter>()
        // The dialog starts from the current cost text, which is null when no cost is set yet.
        val text = cost?.toString()
        val title = Navigation.context().getString(R.string.prinono_create_ticket_cost)
        // Results go through EditResultCallback with 0 here and 1 for the comment dialog; that
        // number is the only difference between the two callbacks.
        val onResult = EditResultCallback(ticketRouter, 0)
        val filters = arrayOf<InputFilter>(NumberInputFilter(1))
        // 8194: decimal number input
        val config = InputConfig(title, text, 8194, filters, onResult)
        val dialogComponent = (ticketRouter.component as FormModelProvider).formModel.withSource(config).build()
        val dialogRouter = EditDialogRouter(dialogComponent)
        // The tag names this dialog's router; the comment dialog uses its own tag.
        dialogRouter.tag = "PickCostDialog"
        (dialogComponent.interactor() as BasePresenter).attachedRouter = dialogRouter
        Navigation.push(dialogRouter, false)
      }
      CARS -> {
        // Before loading ends cars is null, and this action does nothing.
        cars?.let {
          val ticketRouter = router<PrinonoCreateTicketRouter>()
          val component = ticketRouter.component
          // The interactor is cast to this presenter class and handed to the cars screen as its
          // listener.
          val listener = component.interactor() as PrinonoCreateTicketPresenter
          val carsInteractor = CarsInteractor(it, listener)
          // The component only supplies the interactor that was already built.
          val carsComponent = PresenterProvider { carsInteractor }
          val carsRouter = PrinonoCarsRouter(carsComponent)
          (carsComponent.interactor() as BasePresenter).attachedRouter = carsRouter
          Navigation.push(carsRouter, false)
        }
      }
      TAGS -> {
        val ticketRouter = router<PrinonoCreateTicketRouter>()
        val component = ticketRouter.component
        val builder = component as TicketTagsBuilder
        val listener = component.interactor() as TicketTagsListener
        // Opens on the stored tags, which are null when none are chosen.
        val tagsComponent = builder.begin()
          .setTags(tags)
          .setListener(listener)
          .fold()
        val tagsRouter = PrinonoTicketTagsRouter(tagsComponent)
        (tagsComponent.interactor() as BasePresenter).attachedRouter = tagsRouter
        Navigation.push(tagsRouter, true)
      }
      CLEAR_TAGS -> {
        // Clears the shown flags and the stored list together, and only once the form has loaded.
        viewState.value?.let {
          viewState.value = it.copy(tags = null)
          tags = null
        }
      }
      COMMENT -> {
        val ticketRouter = router<PrinonoCreateTicketRouter>()
        // The comment has no field of its own and lives only in the view state, so the dialog
        // reads it from there.
        val text = viewState.value?.comment
        val title = Navigation.context().getString(R.string.prinono_create_ticket_comment)
        // The dialog's input reaches onResult.validate cast to a nullable string, and
        // MultilineEditTextConfigurer sizes the field to three to five lines.
        val onResult = EditResultCallback(ticketRouter, 1)
        // 262145: multi-line text input
        val config = InputConfig(title, 262145, text, MultilineEditTextConfigurer, { true }, null,
          { input: Any? -> onResult.validate(input as String?) }, null, null, null, null)
        val dialogComponent = (ticketRouter.component as FormModelProvider).formModel.withSource(config).build()
        val dialogRouter = EditDialogRouter(dialogComponent)
        dialogRouter.tag = "PickCommentDialog"
        (dialogComponent.interactor() as BasePresenter).attachedRouter = dialogRouter
        Navigation.push(dialogRouter, false)
      }
      CLEAR_COMMENT -> {
        // Removing the comment from the view state is enough, since no field holds it.
        viewState.value?.let {
          viewState.value = it.copy(comment = null)
        }
      }
      else -> Unit
    }
  }

  override fun onAddressSelected(
    addressId: Long,
    addressName: String,
    type: Byte
  ) {
    // Selections are ignored until the form has loaded.
    val state = viewState.value ?: return
    // Type 0 is the pickup byte sent by onAction; any other value is taken as the dropoff.
    if (type == 0.toByte()) {
      pickupAddressId = addressId
      viewState.value = state.copy(origin = addressName)
    } else {
      dropoffAddressId = addressId
      viewState.value = state.copy(destination = addressName)
    }
  }

  override fun onDateSet(
    year: Int,
    month: Int,
    dayOfMonth: Int
  ) {
    val state = viewState.value ?: return
    // The incoming month is taken as zero-based, so 0 becomes January and 11 December.
    date = LocalDate(year, month + 1, dayOfMonth)
    viewState.value = state.copy(date = date!!.toString("dd MMMM"))
  }

  override fun onTimeSet(
    hour: Int,
    minute: Int
  ) {
    val state = viewState.value ?: return
    time = LocalTime(hour, minute)
    // Formatted as two-digit hours and minutes, so 9 and 5 show as 09:05.
    viewState.value = state.copy(time = time!!.toString("HH:mm"))
  }

  override fun onTagsChanged(tags: List<String>?) {
    val state = viewState.value ?: return
    this.tags = tags
    // A null list clears the flags, while an empty list gives flags that are all false.
    viewState.value = state.copy(tags = tags?.toTicketTypeFlags())
  }

  companion object {
    @JvmStatic
    fun List<String>?.toTicketTypeFlags(): TicketTypeFlags? {
      if (this == null) {
        return null
      }
      var passenger = false
      var cargo = false
      var parcel = false
      for (tag in this) {
        when (tag) {
          "Passenger" -> passenger = true
          "Cargo" -> cargo = true
          "Package" -> parcel = true
        }
      }
      // Because null input returned null above, a null list and an empty list stay distinct here.
      return TicketTypeFlags(passenger, cargo, parcel)
    }
  }
}
