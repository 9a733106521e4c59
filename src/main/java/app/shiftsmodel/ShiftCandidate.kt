package app.shiftsmodel

/** One shift of the shift list. */
class ShiftCandidate(val id: Long, val name: String)
