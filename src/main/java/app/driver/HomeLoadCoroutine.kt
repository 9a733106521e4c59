/*
 * Runs an image request on the Coil image loader of the view's context and suspends until it
 * finishes.
 */
package app.driver

import coil.imageLoader
import coil.request.ImageRequest
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView

suspend fun HomeLoadCoroutine(view: HomeView, request: ImageRequest) {
    val loader = view.context.imageLoader
    loader.execute(request)
}
