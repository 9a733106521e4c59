/*
 * One Runnable type does three jobs, chosen by the constructor's kind, and casts target to match,
 * so a mismatched pair fails with ClassCastException. In the task branch it keeps taking the next
 * task from the TitleContent under that object's lock and runs it through TitleContent.runTask.
 * When FINE logging is on, it also logs start and elapsed time through KeyboardUtils. The card
 * branch reads saved and selected cards plus a pending result from PayFormActivity and pushes them
 * into the CardFormFragment's views.
 */
package app.taskrunner

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.payform.CardFormFragment
import app.util.KeyboardUtils
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.tinkoff.acquiring.sdk.FragmentsCommunicator.PendingResults
import ru.tinkoff.acquiring.sdk.PayFormActivity
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

// kind 0 runs queued tasks, 1 refreshes the card state of the pay form,
// any other value moves the cursor of an EditText to its end.
internal class DispatchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (this.kind != 0) {
            if (this.kind == 1) {
                val payFormFragment = this.target as CardFormFragment
                val activity =
                    payFormFragment.activity as PayFormActivity? ?: return

                val savedCards = activity.f0
                val selectedCard = activity.g0
                val hasSelectedCard = selectedCard != null

                val requestData =
                    (activity.a0.value as PendingResults).get(101)
                (activity.a0.value as PendingResults).delete(101)
                val isCardsRequesting = requestData != null

                // The saved cards button shows only for a non-empty list; a null or empty list
                // hides it.
                payFormFragment.savedCardsButton.visibility =
                    if (savedCards != null && savedCards.size > 0) View.VISIBLE else View.GONE

                // A selected card gives the saved label, selection mode without one gives an empty
                // label, and otherwise the new card label is used.
                payFormFragment.cardLabel.text =
                    if (hasSelectedCard) payFormFragment.getString(R.string.acq_saved_card_label) else if (payFormFragment.selectionMode) "" else payFormFragment.getString(
                        R.string.acq_new_card_label
                    )

                if (payFormFragment.selectionMode) {
                    if (hasSelectedCard) {

                        payFormFragment.cardForm.setSavedCardMode(true)

                        payFormFragment.cardForm.setCardNumber(selectedCard!!.cardNumber())

                        // Hides the soft keyboard from whichever view has focus; with no focused
                        // view nothing is hidden.
                        val currentFocus = payFormFragment.activity!!.currentFocus

                        if (currentFocus != null) {
                            (currentFocus.context.getSystemService("input_method") as InputMethodManager)
                                .hideSoftInputFromWindow(currentFocus.windowToken, 0)
                        }

                        if (payFormFragment.bankKeyboard != null) {
                            payFormFragment.bankKeyboard!!.c()
                        }
                    } else if (savedCards == null || savedCards.size == 0 || isCardsRequesting) {

                        // With no saved cards, or with a request still pending, selection mode is
                        // dropped and an empty card is bound with that pending flag.
                        payFormFragment.selectionMode = false

                        payFormFragment.cardForm.setSavedCardMode(false)

                        payFormFragment.showSavedCards(false)
                        payFormFragment.bindCard(null, false, isCardsRequesting)
                    } else {
                        // Saved cards exist but none is chosen, so the list is shown and an empty
                        // card is bound.
                        payFormFragment.cardForm.setSavedCardMode(false)

                        payFormFragment.showSavedCards(true)
                        payFormFragment.bindCard(null, false, false)
                    }
                } else {
                    // Outside selection mode the selected card, possibly null, is bound as it is.
                    payFormFragment.bindCard(selectedCard, hasSelectedCard, isCardsRequesting)
                }
            } else {
                val editText = this.target as EditText
                // Putting the selection at length() places the cursor after the last character,
                // e.g. index 3 for "abc".
                editText.setSelection(editText.length())
            }
        } else {
            val runner = this.target as TitleContent
            do {
                // A null task returns from run, which ends this worker's loop.
                val task = synchronized(runner) {
                    runner.nextTask()
                } ?: return

                val queue = task.queue!!
                val logJobs = TitleContent.logger.isLoggable(Level.FINE)
                // With logging off, startNs stays -1 and is never read.
                val startNs = if (logJobs) System.nanoTime() else -1L

                if (logJobs) {
                    KeyboardUtils.log(task, queue, "starting")
                }

                try {
                    TitleContent.runTask(runner, task)
                } catch (e: Throwable) {
                    // A failing task hands the loop over to a new worker before rethrowing
                    try {
                        (runner.backend.value as ThreadPoolExecutor).execute(this)
                        throw e
                    } finally {
                        // The finally block logs the failed run's time whether or not the resubmit
                        // to the executor succeeded.
                        if (logJobs) {
                            val elapsedNs = System.nanoTime() - startNs

                            KeyboardUtils.log(task, queue, "failed a run in " + KeyboardUtils.formatDuration(elapsedNs))
                        }
                    }
                }

                if (logJobs) {
                    val elapsedNs = System.nanoTime() - startNs

                    KeyboardUtils.log(task, queue, "finished run in " + KeyboardUtils.formatDuration(elapsedNs))
                }
            } while (this.kind == 0)
        }
    }
}
