/*
 * Int codes for the history screen's requests: back, refresh and next page.
 */
package model

/**
 * What the withdrawal history screen asks its host for, passed out as an Int code.
 */
object WithdrawalIntent {
    const val BACK = 0
    const val REFRESH = 1
    const val LOAD_MORE = 2
}
