package app.prinono.ticket

import app.prinono.AddressCallback
import android.text.InputFilter
import app.config.RemoteConfig
import datepicker.DatePickerBuilder
import datepicker.DatePickerListener
import editdialog.EditDialogBuilder
import editdialog.EditDialogConfig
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
import ticketform.CreateTicketAction.CARS
import ticketform.CreateTicketAction.CLEAR_COMMENT
import ticketform.CreateTicketAction.CLEAR_TAGS
import ticketform.CreateTicketAction.COMMENT
import ticketform.CreateTicketAction.COST
import ticketform.CreateTicketAction.COST_UPDATE
import ticketform.CreateTicketAction.DATE
import ticketform.CreateTicketAction.DROPOFF_ADDRESS
import ticketform.CreateTicketAction.PICKUP_ADDRESS
import ticketform.CreateTicketAction.TAGS
import ticketform.CreateTicketAction.TIME
import ticketform.CreateTicketViewState
import ticketform.TicketTypeFlags
import app.di.services.TicketTagsBuilder
import app.di.services.TicketTagsListener
import timepicker.TimePickerBuilder
import timepicker.TimePickerListener
import ui.Action
import java.math.BigDecimal

/**
 * Presenter for the prinono ticket form: keeps the chosen addresses, date, time, tags and cost,
 * and opens the picker and dialog screens that report back through the listener interfaces.
 */
class PrinonoCreateTicketPresenter(
  val savedState: TitleContent?,
  val arguments: QuanetroViewModel,
  val api: PrinonoApi,
  val remoteConfig: RemoteConfig,
  val locationProvider: LastLocationProvider
) : BasePresenter(), AddressCallback, DatePickerListener, TimePickerListener, TicketTagsListener,
  RibInteractor {
  var loadJob: Job? = null

  val viewState = MutableStateFlow<CreateTicketViewState?>(null)
  /**
   * Form values start from the saved state when there is one, so a recreated screen keeps what the
   * user entered.
   */
  var pickupAddressId: Long? = savedState?.pickupAddressId
  var dropoffAddressId: Long? = savedState?.dropoffAddressId
  var date: LocalDate? = savedState?.date
  var time: LocalTime? = savedState?.time
  var tags: List<String>? = savedState?.tags
  var cost: BigDecimal? = savedState?.cost

  /**
   * Cars are not restored from saved state; they are filled only by startLoading.
   */
  var cars: List<CarInfo>? = null
  var selectedCar: CarInfo? = null

  fun startLoading() {
    scope().launch(Dispatchers.IO) {
      val carResponse = api.getCars()
      cars = carResponse.data
      // The preselected car is the first one flagged as default, or null when none is.
      selectedCar = cars?.find { it.isDefault }
    }
  }

  /** Date and time of the ticket; missing parts fall back to midnight or the current moment. */
  fun ticketDateTime(): String {
    // Local copies let the mutable properties be smart-cast to non-null.
    val date = date
    if (date != null) {
      // A date without a time means midnight of that day, e.g. 2024-05-01 becomes
      // 2024-05-01T00:00:00.000.
      return date.toLocalDateTime(time ?: LocalTime(0, 0)).toString()
    }
    val time = time
    if (time != null) {
      // A time without a date is taken as today.
      return LocalDate.now().toLocalDateTime(time).toString()
    }
    return LocalDateTime.now().toString()
  }

  fun onAction(action: Action) {
    when (action) {
      COST_UPDATE -> {
        // Only one request is started for the lifetime of the presenter
        if (loadJob == null) {
          // loadJob is never reset, so later COST_UPDATE actions reuse the first price even if the
          // date or time changed.
          loadJob = scope().launch(Dispatchers.IO) {
            // A missing price in the response clears any cost entered so far.
            cost = api.getPrinonoPrice(ticketDateTime()).data?.amount
          }
        }
      }
      PICKUP_ADDRESS,
      DROPOFF_ADDRESS -> {
        // Address selection needs a known device location; without one an error is shown instead.
        val clientLocation = locationProvider.lastLocation()
        if (clientLocation == null)
          router<PrinonoCreateTicketRouter>().showLocationError()
        else router<PrinonoCreateTicketRouter>().attachAddressesRouter(
          if (action == PICKUP_ADDRESS) 0.toByte() else 1.toByte(), clientLocation
        )
      }
      DATE -> {
        val ticketRouter = router<PrinonoCreateTicketRouter>()
        val component = ticketRouter.component
        // The ticket component must also build the date picker, and its interactor (this
        // presenter) receives the result.
        val builder = component as DatePickerBuilder
        val listener = component.interactor() as DatePickerListener
        val pickerComponent = builder.begin().setDate(date).setListener(listener).build()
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
        val pickerComponent = builder
          .begin()
          .setTitle(title)
          .setTime(time)
          .setListener(listener)
          .fold()
        val pickerRouter = TimePickerRouter(pickerComponent)
        (pickerComponent.interactor() as BasePresenter).attachedRouter = pickerRouter
        Navigation.push(pickerRouter, false)
      }
      COST -> {
        val ticketRouter = router<PrinonoCreateTicketRouter>()
        val text = cost?.toString()
        val title = Navigation.context().getString(R.string.prinono_create_ticket_cost)
        val onResult = EditResultCallback(ticketRouter, 0)
        // The cost field only accepts input through NumberInputFilter(1).
        val filters = arrayOf<InputFilter>(NumberInputFilter(1))
        // 8194: decimal number input
        val config = EditDialogConfig(
          title = title,
          inputType = 8194,
          text = text,
          filters = filters,
          onResult = onResult
        )
        val dialogComponent = (ticketRouter.component as EditDialogBuilder).begin().setConfig(config).build()
        val dialogRouter = EditDialogRouter(dialogComponent)
        // The tag tells this dialog apart from the comment dialog.
        dialogRouter.tag = "PickCostDialog"
        (dialogComponent.interactor() as BasePresenter).attachedRouter = dialogRouter
        Navigation.push(dialogRouter, false)
      }
      CARS -> {
        // Nothing opens until the car list has loaded.
        cars?.let {
          val ticketRouter = router<PrinonoCreateTicketRouter>()
          val component = ticketRouter.component
          val builder = component as PrinonoCarsBuilder
          // The cars screen reports back to this presenter directly, so the interactor must be
          // this class.
          val listener = component.interactor() as PrinonoCreateTicketPresenter
          val carsComponent = builder.begin().setCars(it).setListener(listener).build()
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
        val tagsComponent = builder.begin()
          .setTags(tags)
          .setListener(listener)
          .fold()
        val tagsRouter = PrinonoTicketTagsRouter(tagsComponent)
        (tagsComponent.interactor() as BasePresenter).attachedRouter = tagsRouter
        // Unlike the other screens, the tags screen is pushed with true as the second argument.
        Navigation.push(tagsRouter, true)
      }
      CLEAR_TAGS -> {
        viewState.value?.let {
          // The displayed flags and the stored tags are cleared together, and only once a view
          // state exists.
          viewState.value = it.copy(vehicleTags = null)
          tags = null
        }
      }
      COMMENT -> {
        val ticketRouter = router<PrinonoCreateTicketRouter>()
        val text = viewState.value?.comment
        val title = Navigation.context().getString(R.string.prinono_create_ticket_comment)
        // Result id 1 marks the comment, 0 marks the cost.
        val onResult = EditResultCallback(ticketRouter, 1)
        // 262145: multi-line text input
        val config = EditDialogConfig(
          title = title,
          inputType = 262145,
          text = text,
          configureInput = MultilineEditTextConfigurer,
          onResult = onResult
        )
        val dialogComponent = (ticketRouter.component as EditDialogBuilder).begin().setConfig(config).build()
        val dialogRouter = EditDialogRouter(dialogComponent)
        dialogRouter.tag = "PickCommentDialog"
        (dialogComponent.interactor() as BasePresenter).attachedRouter = dialogRouter
        Navigation.push(dialogRouter, false)
      }
      CLEAR_COMMENT -> {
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
    // Every callback ignores the result until the first view state has been set.
    val state = viewState.value ?: return
    if (type == 0.toByte()) {
      pickupAddressId = addressId
      viewState.value = state.copy(pickupName = addressName)
    } else {
      dropoffAddressId = addressId
      viewState.value = state.copy(dropoffName = addressName)
    }
  }

  override fun onDateSet(
    year: Int,
    month: Int,
    dayOfMonth: Int
  ) {
    val state = viewState.value ?: return
    // The picker gives a zero-based month; Joda expects 1 to 12, so month 0 becomes January.
    date = LocalDate(year, month + 1, dayOfMonth)
    // Shown as day and month name, e.g. "05 May".
    viewState.value = state.copy(date = date!!.toString("dd MMMM"))
  }

  override fun onTimeSet(
    hour: Int,
    minute: Int
  ) {
    val state = viewState.value ?: return
    time = LocalTime(hour, minute)
    // Shown in 24-hour form, e.g. 9:05 becomes "09:05".
    viewState.value = state.copy(time = time!!.toString("HH:mm"))
  }

  override fun onTagsChanged(tags: List<String>?) {
    val state = viewState.value ?: return
    this.tags = tags
    // The tags are stored unchanged; only the flags built from them are shown.
    viewState.value = state.copy(vehicleTags = tags?.toTicketTypeFlags())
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
      return TicketTypeFlags(passenger, cargo, parcel)
    }
  }
}
