/*
 * Restricts an annotated Int to the eleven RouteStates constants, checked by lint.
 */
package nl.talririx.fmcore.models.enums

import androidx.annotation.IntDef

@IntDef(
    RouteStates.STARTED_NOT_LOADED,
    RouteStates.STOPPED_NOT_LOADED,
    RouteStates.FIRST_UPDATE,
    RouteStates.STARTED,
    RouteStates.UPDATED,
    RouteStates.ADJUSTED,
    RouteStates.ALMOST_REACHED,
    RouteStates.REACHED,
    RouteStates.STOPPED,
    RouteStates.REACHED_WAYPOINT,
    RouteStates.STARTED_REROUTE
)
/**
 * SOURCE retention keeps the annotation out of compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RouteState
