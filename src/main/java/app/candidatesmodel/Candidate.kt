package app.candidatesmodel

/** One row of the candidates list. */
class Candidate(val id: Long)
