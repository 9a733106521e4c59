package app.install.status

/**
 * An entry of the navigator list: an installed navigator, the divider, or one not installed.
 */
sealed class AppInstallState
