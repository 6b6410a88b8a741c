/*
 * Names the transport modes a route can use and converts them to and from lowercase strings,
 * including the comma-joined form built by commaSeparated.
 */
package nl.talririx.fmcore.models.data.routes

/**
 * Sealed Class which holds the different types of RouteTransport mode.
 */
sealed class RouteTransportMode {
    object Car : RouteTransportMode()
    object Bus : RouteTransportMode()
    object Foot : RouteTransportMode()
    object Tram : RouteTransportMode()
    object Transfer : RouteTransportMode()
    object None : RouteTransportMode()

    companion object {
        /**
         * Relies on the toString override below, so [Car, Bus] becomes "car,bus".
         */
        fun List<RouteTransportMode>.commaSeparated() =
            this.joinToString(",") { it.toString() }

        fun fromString(string: String): RouteTransportMode {
            // Matching is exact and case-sensitive, so "Car" or any unknown text maps to None.
            return when (string) {
                "bus" -> Bus
                "car" -> Car
                "foot" -> Foot
                "tram" -> Tram
                "transfer" -> Transfer
                else -> None
            }
        }
    }

    override fun toString(): String {
        return when (this) {
            Bus -> "bus"
            Car -> "car"
            Foot -> "foot"
            Tram -> "tram"
            Transfer -> "transfer"
            else -> "none"
        }
    }
}
