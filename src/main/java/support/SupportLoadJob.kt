/*
 * A suspend function object whose every invoke emits a new empty ArrayList to the view model's
 * messages, whatever scope it is given.
 */
package support

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started by Home when the help screen opens: hands the help links to the screen's list
 * (SupportListCoroutine). The tree holds no source for those links, so the list is empty.
 */
class SupportLoadJob(private val viewModel: SupportViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messages.emit(ArrayList<Any>())
    }
}
