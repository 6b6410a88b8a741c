package app.trafficsign

import android.content.Context
import app.jalleza.TrafficSignCode
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign
import nl.talririx.R

/**
 * Vehicle restriction text for this sign, or null if it has none.
 */
fun TrafficSignCode.getVehicleRestrictionText(context: Context): String? {
    // No else branch, so a new TrafficSignCode will not compile here until it is mapped.
    return when (this) {
        TrafficSignCode.B1, TrafficSignCode.B5,
        TrafficSignCode.B19, TrafficSignCode.M9,
        TrafficSignCode.M10, TrafficSignCode.A25 -> null
        TrafficSignCode.C1, TrafficSignCode.C3,
        TrafficSignCode.C5, TrafficSignCode.C39,
        TrafficSignCode.C35 -> null
        // C21 to C29 are the only signs with a restriction text; all others return null.
        TrafficSignCode.C21 -> context.getString(R.string.for_vehicles_heavier_than)
        TrafficSignCode.C23 -> context.getString(R.string.for_trucks)
        TrafficSignCode.C25 -> context.getString(R.string.for_vehicles_longer_than_15m)
        TrafficSignCode.C27 -> context.getString(R.string.for_vehicles_broader_than)
        TrafficSignCode.C29 -> context.getString(R.string.for_vehicles_taller_than)
    }
}

/**
 * No-access text for this sign, or null if it has none.
 */
fun TrafficSignCode.getNoAccessText(context: Context): String? {
    return when (this) {
        TrafficSignCode.B1, TrafficSignCode.B5,
        TrafficSignCode.B19, TrafficSignCode.M9,
        TrafficSignCode.M10 -> null
        // C1, C3 and C21 to C29 share one no-access text; every other sign returns null.
        TrafficSignCode.C1, TrafficSignCode.C3 -> context.getString(R.string.traffic_sign_no_access)
        TrafficSignCode.C5 -> null
        TrafficSignCode.A25, TrafficSignCode.C39, TrafficSignCode.C35 -> null
        TrafficSignCode.C21, TrafficSignCode.C23,
        TrafficSignCode.C25, TrafficSignCode.C27,
        TrafficSignCode.C29 -> context.getString(R.string.traffic_sign_no_access)
    }
}

/** The restriction text of a reported sign, through the [TrafficSignCode] of its code (null: unknown code). */
fun TrafficSign.getVehicleRestrictionText(context: Context): String? =
    TrafficSignCode.values().firstOrNull { it.signCode == signCode }?.getVehicleRestrictionText(context)

/** The no-access text of a reported sign, through the [TrafficSignCode] of its code (null: unknown code). */
fun TrafficSign.getNoAccessText(context: Context): String? =
    TrafficSignCode.values().firstOrNull { it.signCode == signCode }?.getNoAccessText(context)
