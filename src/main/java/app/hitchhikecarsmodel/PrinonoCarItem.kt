package app.hitchhikecarsmodel

/** One car of the hitchhike car list; its id is the car's brand id followed by its model id. */
class PrinonoCarItem(val id: String)
