package nl.talririx.whatsnew.models

/** The times (epoch milliseconds, as text) at which the counted events happened. */
data class UserWhatsNewStats(
    val ads: Set<String>,
    val trips: Set<String>,
    val ratings: Set<String>,
    val navigationTrips: Set<String>,
    val drivenTooFast: Set<String>,
)
