/*
 * One Comparator whose kind picks what to compare. Kind 0 orders HistoryItem by completedDt, 1 and
 * 2 put the driver marker after every other overlay, 3 orders OrderItem2 by distanceToOrder, 4
 * orders SortKeyHolder by key, and any other kind orders Option2 by name. compareValues puts nulls
 * first. Each branch casts both arguments, so the list must hold only the matching type.
 */
package app.history

import app.map2.OrderItem2
import app.option.Option2
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.HistoryItem
import sorting.SortKeyHolder

class SortComparator(val kind: Int) : Comparator<Any?> {

	override fun compare(obj: Any?, other: Any?): Int {
		when (kind) {
			0 -> return compareValues((obj as HistoryItem).completedDt, (other as HistoryItem).completedDt)
			1 -> {
				val overlay = obj as Overlay
				// false sorts before true, so a Marker with id driver_marker ends up last.
				val isDriverMarker = overlay is Marker && overlay.id == "driver_marker"
				val otherOverlay = other as Overlay
				return compareValues(isDriverMarker, otherOverlay is Marker && otherOverlay.id == "driver_marker")
			}
			2 -> {
				val overlay = obj as Overlay
				val isDriverMarker = overlay is Marker && overlay.id == "driver_marker"
				val otherOverlay = other as Overlay
				return compareValues(isDriverMarker, otherOverlay is Marker && otherOverlay.id == "driver_marker")
			}
			3 -> return compareValues((obj as OrderItem2).distanceToOrder, (other as OrderItem2).distanceToOrder)
			4 -> return compareValues((obj as SortKeyHolder).key, (other as SortKeyHolder).key)
			else -> return compareValues((obj as Option2).name, (other as Option2).name)
		}
	}
}
