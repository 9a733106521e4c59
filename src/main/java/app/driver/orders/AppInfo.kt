/*
 * Plain holder of an app's id, packageName, name and enabled flag.
 */
package app.driver.orders

class AppInfo(
        val id: Int,
        val packageName: String,
        val name: String,
        val enabled: Boolean
)
