package caroptions

/**
 * Counts entries until one has the same id as option, so a match in third place gives 2. With no
 * match the count becomes -1 and nothing is updated.
 */
internal suspend fun findOptionIndex(viewModel: CarOptionsViewModel, option: app.option.Option2) {
    val iterator = viewModel.options.iterator()
    var res = 0
    while(true) {
        val e = if (iterator.hasNext()) iterator.next() else {
            res = -1
            break
        }
        if (e.id != option.id) res++ else break
    }
    res.takeIf { it >= 0 }?.let { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { updateOptionSelection(viewModel, it, option) } }
}
