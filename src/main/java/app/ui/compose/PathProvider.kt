package app.ui.compose

import android.graphics.Path
import app.functions.Supplier

/**
 * Shared supplier of new Path objects.
 */
class PathProvider : Supplier<Path> {

    companion object {
        val instance: PathProvider = PathProvider()
    }

    /**
     * A fresh Path per call, so callers never share mutable path state.
     */
    override fun invoke(): Path {
        return Path()
    }
}
