/*
 * Writes the dialog text into the create-ticket presenter and its view state, and always accepts
 * the text by returning true.
 */
package app.prinono.ticket

import app.inputfield.Validator
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketRouter

/**
 * Gets the text entered in the ticket's edit dialog: result id 0 is the cost, 1 the comment. The
 * value goes to the presenter and its view state, and the dialog closes.
 */
class EditResultCallback(
  private val router: PrinonoCreateTicketRouter,
  private val resultId: Int
) : Validator {
  override fun validate(input: String?): Boolean {
    val presenter = router.presenter
    // When there is no view state yet, the input is dropped.
    val state = presenter.viewState.value ?: return true
    if (resultId == 0) {
      // Text that is not a number, such as "12a", becomes null and clears the cost; "150.50" is
      // stored and shown as 150.50.
      presenter.cost = input?.toBigDecimalOrNull()
      presenter.viewState.value = state.copy(cost = presenter.cost?.toString())
    } else {
      presenter.viewState.value = state.copy(comment = input)
    }
    return true
  }
}
