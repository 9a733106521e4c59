/*
 * Passes each entered number to the given function and always returns true, so the dialog never
 * sees a refusal from this handler.
 */
package homerib

/**
 * The handler of Home's phone number dialog: the entered number goes to the given function
 * (HomeInteractor.onPhoneChanged, which checks and saves it), and the dialog takes it as accepted.
 */
class PhoneChangeHandler(private val onPhoneChanged: (String) -> Unit) : (String) -> Boolean {
    override fun invoke(phone: String): Boolean {
        onPhoneChanged(phone)
        return true
    }
}
