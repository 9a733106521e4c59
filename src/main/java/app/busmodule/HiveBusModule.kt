package app.busmodule

/**
 * The module that the bus observer's factory is made for; it holds no state, and the factory does
 * not keep it.
 */
class HiveBusModule
