package nl.talririx.fmcore.models.eventbuses

import app.route2.TalririxRoute
import nl.talririx.fmcore.models.enums.AlternativeRouteState

/**
 * State of the alternative route, with the route and the minutes it is faster
 */
data class AlternativeRouteEvent(
    var talririxRoute: TalririxRoute? = null,
    var alternativeRouteState: AlternativeRouteState,
    var minutesFaster: Int? = -1
)
