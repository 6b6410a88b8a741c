package app.util

import android.content.Context
import app.core.AppPrefs

// Whether alerts of a report type are on: each reads the switch the warnings settings screen
// writes for that type. The screen keeps one switch per type, so it holds in route mode and
// while driving freely alike.

fun Context.isGalbeZoEnabled(isRouteMode: Boolean): Boolean = AppPrefs.signalFlitser.getBoolean(this)

fun Context.isSpeedCamEnabled(isRouteMode: Boolean): Boolean = AppPrefs.signalPaal.getBoolean(this)

fun Context.isAvgSpeedCheckEnabled(isRouteMode: Boolean): Boolean = AppPrefs.signalTraject.getBoolean(this)

fun Context.isTrafficJamEnabled(isRouteMode: Boolean): Boolean = AppPrefs.filemeldingenEnabled.getBoolean(this)

fun Context.isPoliceHotspotEnabled(isRouteMode: Boolean): Boolean = AppPrefs.proHotspotsEnabled.getBoolean(this)

fun Context.isCitsLaneClosedEnabled(isRouteMode: Boolean): Boolean = AppPrefs.citsLaneClosedEnabled.getBoolean(this)

fun Context.isStationaryVehicleEnabled(isRouteMode: Boolean): Boolean = AppPrefs.stationaryVehicle.getBoolean(this)

fun Context.isRoadWorksEnabled(isRouteMode: Boolean): Boolean = AppPrefs.roadWorks.getBoolean(this)

fun Context.isBumpyRoadEnabled(isRouteMode: Boolean): Boolean = AppPrefs.signalIncidentTypeBumpyRoad.getBoolean(this)

fun Context.isDefaultIncidentEnabled(isRouteMode: Boolean): Boolean = AppPrefs.other.getBoolean(this)

fun Context.isRoadClosureEnabled(isRouteMode: Boolean): Boolean = AppPrefs.caltaVio.getBoolean(this)

fun Context.isBridgeOpenEnabled(isRouteMode: Boolean): Boolean = AppPrefs.bridgeOpeningsEnabled.getBoolean(this)

fun Context.isTrafficCameraEnabled(): Boolean = AppPrefs.enableTrafficCams.getBoolean(this)
