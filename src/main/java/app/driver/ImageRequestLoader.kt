/*
 * Builds a Coil request for the driver avatar with HMAC Date and Authentication headers and with
 * cache keys set to the avatar URL, then runs it on the IO dispatcher in the view's scope. The
 * header names and the URL come from the model's avatarInfo triple, while the signed path comes
 * from the presenter's current driver info. On success the bitmap goes to a CallbackDispatcher2,
 * and on failure the color filter is applied to the drawer avatar.
 */
package app.driver

import app.callbacks.CallbackDispatcher2
import app.chooseaddress.router.ChooseAddressRouterFactory
import app.chooseaddress.router.ItemSingleChoiceBinding
import app.ui.binding.DrawerViewBinding
import coil.memory.MemoryCache
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ride.model.DriverInfo
import ru.aldera.hivetaxidriverapp.data.network.NetworkHelper
import ru.aldera.hivetaxidriverapp.ribs.home.HomeView

fun ImageRequestLoader(
    view: HomeView,
    model: DriverInfo,
    binding: DrawerViewBinding,
    size: Int
) {
    val (dateHeader, authHeader, avatarUrl) = model.avatarInfo
    val colorCallback = ColorFilterAction(binding, size)
    val target = CallbackDispatcher2(binding, 2)

    val request = ImageRequest.Builder(view.context).apply {
        data(avatarUrl)

        // The view's viewModel must be a HomeInteractor, or this cast throws.
        val vm = view.viewModel as HomeInteractor
        // HMAC headers are signed over the avatar path relative to the REST base URL
        val url = vm.driverInfo.value.avatarInfo.third.removePrefix(vm.apiProvider.restBaseUrl())
        // A missing entry sends an empty header value instead of leaving the header out.
        val date = NetworkHelper.getHmacHeaders(
            url,
            vm.stateStore.getIdentity(),
            vm.stateStore.getSecret()
        )["Date"] ?: ""
        setHeader(dateHeader, date)

        val auth = NetworkHelper.getHmacHeaders(
            vm.driverInfo.value.avatarInfo.third.removePrefix(vm.apiProvider.restBaseUrl()),
            vm.stateStore.getIdentity(),
            vm.stateStore.getSecret()
        )["Authentication"] ?: ""
        setHeader(authHeader, auth)

        diskCacheKey(avatarUrl)
        // A null avatar URL leaves the memory cache key null.
        memoryCacheKey(avatarUrl?.let { MemoryCache.Key(it) })

        this.target(onError = { colorCallback() }, onSuccess = { target((it as android.graphics.drawable.BitmapDrawable).bitmap) })
        listener(object : ImageRequest.Listener {})
    }.build()

    view.getScope().launch(Dispatchers.IO) {
        HomeLoadCoroutine(view, request)
    }
}
