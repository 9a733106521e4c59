/*
 * Each invoke returns a new empty Path, so callers sharing instance never share one Path.
 */
package app.ui.compose

import android.graphics.Path
import kotlin.jvm.functions.Function0

class PathProvider : Function0<Path> {

    companion object {
        val instance: PathProvider = PathProvider()
    }

    override fun invoke(): Path {
        return Path()
    }
}
