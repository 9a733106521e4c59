package app.imageloader

/**
 * CarInfoCallback under the name the transfer screen's limit-error dialog uses for its dismiss
 * callback: dismissing it leaves the transfer screen.
 */
typealias QuanetroMenuLayout = CarInfoCallback
