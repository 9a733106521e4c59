/*
 * Turns a CallbackDispatcher into a Validator that passes each string to the dispatcher and always
 * accepts it. Equality and hashing follow the dispatcher, so adapters around the same dispatcher
 * compare equal.
 */
package app.driver

import app.callbacks.CallbackDispatcher
import app.inputfield.Validator

class StringPredicateAdapter(
    val dispatcher: CallbackDispatcher
) : Validator, kotlin.jvm.internal.FunctionAdapter {
    override fun validate(s: String): Boolean {
        dispatcher.invoke(s)
        return true
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Validator && other is kotlin.jvm.internal.FunctionAdapter) {
            dispatcher.equals(other.getFunctionDelegate())
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = dispatcher

    override fun hashCode(): Int = dispatcher.hashCode()
}
