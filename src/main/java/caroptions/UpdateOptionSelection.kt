package caroptions

/**
 * Replaces the entry at index with a copy whose checked value is inverted, emits its id and clears
 * the pending option.
 */
internal suspend fun updateOptionSelection(viewModel: CarOptionsViewModel, index: Int, option: app.option.Option2) {
    viewModel.options[index] = app.option.Option2(option.id, option.name,!option.checked, option.locked)
    viewModel.selectedFlow.emit(option.id)
    viewModel.selectedOption = null
}
