package quaradex

/**
 * Why the trip shown was fined: within one kilometre or over more, during the trip or in the 24
 * hours before it.
 */
sealed class TripDetailWarningState {
    object Fined : TripDetailWarningState()
    class FinedOverKilometer(val kilometers: Int) : TripDetailWarningState()
    object FinedLast24h : TripDetailWarningState()
    class FinedOverKilometerLast24h(val kilometers: Int) : TripDetailWarningState()
}
