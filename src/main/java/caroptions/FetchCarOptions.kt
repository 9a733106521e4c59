package caroptions

import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsGet

/**
 * Ignores a null or empty list. Otherwise it copies each option that is unlocked or enabled into
 * an Option2, dropping locked disabled ones, and adds the copies on the main dispatcher.
 */
internal suspend fun fetchCarOptions(event: BusCarOptionsGet, viewModel: CarOptionsViewModel) {
    event.options.takeIf { !it.isNullOrEmpty() }?.let {
        val array = arrayListOf<app.option.Option2>()
        for (option in it) if (!option.locked || option.enabled) array.add(
            app.option.Option2(option.id,option.name, option.enabled, option.locked))
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { addOptions(viewModel, array) }
    }
}
