/*
 * Each invoke() builds a new object, so pairing it with lazy, as ServiceFactory does for type 0,
 * yields one per Lazy.
 */
package app.camera

import android.content.Context
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.util.UiUtils
import ru.aldera.hivetaxidriverapp.beemsk.R

// Lazily creates one of the camera screen's views or colours, picked by type.
class ViewFactory(@JvmField val context: Context, @JvmField val type: Int) : () -> Any {

    override fun invoke(): Any = when (type) {
        0 -> PhotoStorage(context)
        1 -> {
            // Type 1 gives a PreviewView sized to fill a FrameLayout parent.
            PreviewView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
        // Types 2 and 3 return whatever UiUtils resolves for the given theme attribute; any other
        // unmatched type gives a CoordinatorLayout.
        2 -> UiUtils.resolveThemeAttr(context, R.attr.color_text_disabled)
        3 -> UiUtils.resolveThemeAttr(context, R.attr.color_text_primary)
        else -> CoordinatorLayout(context)
    }
}
