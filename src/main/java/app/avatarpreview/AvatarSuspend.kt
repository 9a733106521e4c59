/*
 * A suspend lambda written as a class: invoking it forwards the stored event to
 * presenter.applyPreviewResult, and the scope argument plays no part.
 */
package app.avatarpreview

import app.preview.PreviewEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block that applies a preview button's event to the presenter.
 */
class AvatarSuspend(
    private val presenter: AvatarPreviewPresenter,
    private val event: PreviewEvent,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = presenter.applyPreviewResult(event)
}
