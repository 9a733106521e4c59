/*
 * Declares the three toggleable ticket tags, with ordinals 0 to 2.
 */
package app.tickettagsmodel

/** The ticket tags that a click toggles. */
enum class TicketTag {
    Animals,
    Allergy,
    SmokeHookah
}
