/*
 * Handles the keyboard action from registration text fields, branching on mode. With REG_STEP_2
 * the fragment is treated as FRegStep2, and with any other mode as FValidatePin, so a mismatched
 * pair throws ClassCastException. In step two, DONE moves to the year field and recolors the send
 * button, and the method still returns false. In PIN mode, DONE validates the PIN, saves it,
 * starts a driver-service session, pushes its router and starts a repeating QuanetroTask. Any DONE
 * in PIN mode is consumed.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener

import androidx.fragment.app.Fragment

import java.util.Timer

import app.wiring.AppComponent
import app.wiring.SessionComponent3

import app.util2.DriverServiceModule

import app.background.DriverServicePresenter

import app.tracking.QuanetroTask

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter

class RegistrationEditorActionListener(val fragment: Fragment,
                                       val mode: Int) : OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        when (mode) {
            REG_STEP_2 -> {
                val stepTwoFragment: FRegStep2 = fragment as FRegStep2
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Simulates a tap on the year field and records MODE_YEAR (4) as the
                    // fragment's next mode.
                    stepTwoFragment.stepTwoYear.performClick()
                    stepTwoFragment.nextMode = MODE_YEAR
                    // The send button's background reflects isFormComplete each time DONE is
                    // pressed.
                    if (stepTwoFragment.isFormComplete()) {
                        stepTwoFragment.sendStepTwoButton.setBackgroundResource(R.color.login_separator)
                    } else {
                        stepTwoFragment.sendStepTwoButton.setBackgroundResource(R.color.bg_disabled_night)
                    }
                }
            }
            else -> {
                val validatePinFragment: FValidatePin = fragment as FValidatePin
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val pin: String = validatePinFragment.pinValue.text.toString()
                    // An empty PIN and a PIN of the wrong length each show an error dialog. The !!
                    // throws a NullPointerException if the fragment has no activity at that
                    // moment.
                    if ("" == pin) {
                        (validatePinFragment.activity as ActivityInitPin?)!!.showDialog(
                            validatePinFragment.getString(R.string.title_value_error),
                            validatePinFragment.getString(R.string.error_empty_pin))
                    } else {
                        // Only exactly LENGTH_PIN characters pass: "1234" proceeds, while "123" or
                        // "12345" get the length error.
                        if (pin.length != LENGTH_PIN) {
                            (validatePinFragment.activity as ActivityInitPin?)!!.showDialog(
                                validatePinFragment.getString(R.string.title_value_error),
                                validatePinFragment.getString(R.string.error_lengh_pin))
                        } else {
                            // The PIN is saved under "driverPin"; apply() writes asynchronously,
                            // without blocking this handler.
                            validatePinFragment.authCredentials.prefs.edit().putString("driverPin", pin).apply()
                            val navigation = Navigation
                            val appComponent: AppComponent = App.instance.container
                            // A new session component is built from the app container, and a
                            // DriverServiceRouter is created on it. The router is set on the
                            // presenter before startSession is called and before the router is
                            // pushed onto Navigation.
                            val sessionComponent: SessionComponent3 =
                                SessionComponent3(appComponent.self, DriverServiceModule())
                            val router: DriverServiceRouter = DriverServiceRouter(sessionComponent)
                            val presenter: DriverServicePresenter = sessionComponent.getPresenter() as DriverServicePresenter
                            presenter.router = router
                            presenter.startSession()
                            navigation.push(router, true)
                            // The timer is kept on the fragment. QuanetroTask runs with
                            // MODE_INIT_PIN immediately (delay 0) and then repeats every
                            // TIMER_DELAY, which is 300 ms.
                            val timer = Timer()
                            validatePinFragment.timer = timer
                            timer.schedule(QuanetroTask(validatePinFragment,
                                MODE_INIT_PIN), 0L, TIMER_DELAY.toLong())
                        }
                    }
                    // True is returned for any DONE in PIN mode, including the error-dialog cases,
                    // so the event counts as handled.
                    return true
                }
            }
        }
        // Step-two actions and non-DONE actions are left unconsumed.
        return false
    }

    companion object {
        private const val MODE_YEAR: Int = 4
        private const val REG_STEP_2: Int = 0
        private const val LENGTH_PIN: Int = 4
        private const val MODE_INIT_PIN: Int = 2
        private const val TIMER_DELAY: Int = 300
    }
}
