package app.online

/** A list of online items; a click on an enabled row passes its id to [onItemClick]. */
class OnlineAdapter(val onItemClick: (Long) -> Unit)
