/*
 * Filters or converts each value before passing it downstream, with kind choosing the rule:
 * non-empty sets only, fractions scaled to whole percent, non-null values only, or Compose sizes
 * turned into Coil sizes.
 */
package app.chat

import androidx.compose.ui.geometry.Size
import coil.size.Dimension
import coil.size.Size as CoilSize
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val keys = value as Set<*>
                if (!keys.isEmpty()) {
                    downstream.emit(keys)
                }
            }
            1 -> {
                // Scales a fraction to a rounded percent, e.g. 0.237 becomes 23.7 and then 24.
                val newValue = ((value as Number).toFloat() * 100).roundToInt()
                downstream.emit(newValue)
            }
            2 -> {
                if (value != null) {
                    downstream.emit(value)
                }
            }
            else -> {
                val size = value as Size
                // Unspecified maps to the original size, and a size with both sides at least half
                // a pixel becomes rounded pixel dimensions, e.g. 100.4 by 50.6 gives 100 by 51;
                // any smaller size is dropped.
                val result: CoilSize? = when {
                    size == Size.Unspecified -> CoilSize.ORIGINAL
                    size.width >= 0.5 && size.height >= 0.5 -> CoilSize(
                        toDimension(size.width),
                        toDimension(size.height)
                    )
                    else -> null
                }
                if (result != null) {
                    downstream.emit(result)
                }
            }
        }
    }

    // Non-finite lengths map to an undefined dimension
    private fun toDimension(p: Float): Dimension {
        return if (p.isInfinite() || p.isNaN()) Dimension.Undefined else Dimension.Pixels(p.roundToInt())
    }
}
