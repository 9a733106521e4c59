package app.di.arguments

/**
 * A supertype that the taximeter-hive component (quanetro.QuanetroComponent) and the taximeter
 * menu component (app.rentenex.QuanetroMenuComponent) share; nothing is asked of them through
 * this type.
 */
interface LifecycleOwner2
