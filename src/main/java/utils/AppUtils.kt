/*
 * Exposes the crash directory path to Java callers as a static method.
 */
package utils

import app.util.crashDirPath

object AppUtils {
    /** The folder that holds the crash log (crash_driver.txt) the debug screen reads. */
    @JvmStatic
    fun getLogDirectory(): String = crashDirPath
}
