package app.shifts

/** A list of shifts to choose from; a click passes the shift's id and name to [onShiftClick]. */
class ShiftCandidatesAdapter(val onShiftClick: (Long, String) -> Unit)
