package app.install.status

data class InstalledApp(val position: Int, val title: String, val chosen: Boolean) : AppInstallState() {

    override fun toString(): String = "Installed(position=$position, title=$title, isChosen=$chosen)"

    companion object {
        /**
         * Copies position and title unchanged and only swaps the chosen flag, so the entry keeps
         * its place in the list.
         */
        fun withChosen(app: InstalledApp, chosen: Boolean): InstalledApp {
            return InstalledApp(app.position, app.title, chosen)
        }
    }
}
