package app.install.status

/**
 * The divider between installed navigators and the others.
 */
object NaviDivider : AppInstallState()
