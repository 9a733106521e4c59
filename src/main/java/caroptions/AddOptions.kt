package caroptions

/**
 * Appends the list, sorted by SortComparator(5), to options and then signals optionsFlow.
 */
internal suspend fun addOptions(viewModel: CarOptionsViewModel, list: ArrayList<app.option.Option2>) {
    viewModel.options.addAll(list.sortedWith(app.history.SortComparator(5)))
    viewModel.optionsFlow.emit(Any())
}
