/*
 * A suspend function of CoroutineScope that never suspends. It focuses the dialog's input field
 * and then asks for the keyboard, in that order, and the scope argument is not read.
 */
package app.inputfield

import app.ui.binding.EditDialogBinding
import app.ui.util.LayoutDirectionUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launched when the edit dialog is created: puts the focus in its field and shows the keyboard.
 * The continuation argument is unused.
 */
class EditDialogCollector(
    private val binding: EditDialogBinding,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        binding.etInput.requestFocus()
        LayoutDirectionUtils.showKeyboard(binding.etInput)
    }
}
