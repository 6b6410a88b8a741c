/*
 * Holds the route state codes 0 to 10 that RouteState checks, and turns a code into a readable
 * label. The codes are plain Ints, so any Int can reach name.
 */
package nl.talririx.fmcore.models.enums

object RouteStates {
    const val STARTED_NOT_LOADED = 0
    const val STOPPED_NOT_LOADED = 1
    const val FIRST_UPDATE = 2
    const val STARTED = 3
    const val UPDATED = 4
    const val ADJUSTED = 5
    const val ALMOST_REACHED = 6
    const val REACHED = 7
    const val STOPPED = 8
    const val REACHED_WAYPOINT = 9
    const val STARTED_REROUTE = 10

    /**
     * JvmStatic lets Java call RouteStates.name directly; any code outside 0..10, e.g. 11 or -1,
     * gets the fallback label.
     */
    @JvmStatic
    fun name(of:Int): String =
            when(of){
                STARTED_NOT_LOADED-> "Started not loaded"
                STOPPED_NOT_LOADED->"Stopped not loaded"
                FIRST_UPDATE->"First update"
                STARTED->"Started"
                UPDATED->"Updated"
                ADJUSTED->"Adjusted"
                ALMOST_REACHED->"Almost reached"
                REACHED->"Reached"
                STOPPED->"Stopped"
                REACHED_WAYPOINT->"Reached waypoint"
                STARTED_REROUTE->"Started reroute"
                else->"Routestate onbekend"
            }

}
