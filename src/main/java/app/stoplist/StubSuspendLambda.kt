/*
 * Acts as a coroutine step keyed by state: state 0 throws, state 1 does nothing, and any other
 * state fails.
 */
package app.stoplist

class StubSuspendLambda {
    var state: Int = 0

    fun invokeSuspend() {
        when (state) {
            0 -> throw NullPointerException()
            1 -> {
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
