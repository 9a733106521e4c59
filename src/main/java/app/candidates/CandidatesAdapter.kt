package app.candidates

/** A list of candidates; a click on a row passes the candidate's id to [onCandidateClick]. */
class CandidatesAdapter(val onCandidateClick: (Long) -> Unit)
