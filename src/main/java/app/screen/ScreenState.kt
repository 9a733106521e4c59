package app.screen

/**
 * State of a money screen's content: loading, idle, error or loaded with its data.
 */
abstract class ScreenState
