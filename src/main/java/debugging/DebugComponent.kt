package debugging

/** The debug screen's presenter, under the name Home and DebugRouter give it. */
typealias DebugComponent = app.debug.DebugRouterHost
