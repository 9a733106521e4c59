package model

/**
 * State of the withdrawal history list: the rows loaded so far, the date the next page starts
 * from, and whether a load is running.
 */
data class WithdrawalUiState(
    val items: List<ProgressState>,
    val lastItemDate: String,
    val loading: Boolean,
)
