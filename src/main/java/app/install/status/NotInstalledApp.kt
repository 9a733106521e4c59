package app.install.status

data class NotInstalledApp(val appName: String) : AppInstallState() {

    /**
     * Shows only appName, under the label NotInstalled, not the class name.
     */
    override fun toString(): String = "NotInstalled(appName=$appName)"
}
