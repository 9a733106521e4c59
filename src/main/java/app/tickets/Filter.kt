/*
 * Filter criteria, passing a fixed -1 to ElapsedTime.
 */
package app.tickets

data class Filter(
    val origin: String?,
    val destination: String?,
    val date: String?,
    val time: String?,
    val tags: DriverTags?,
) : ElapsedTime(-1L)
