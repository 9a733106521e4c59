package app.onlinemodel

/** One row of the online list; clicks on a disabled row are ignored. */
class OnlineItem(val id: Long, val disabled: Boolean)
