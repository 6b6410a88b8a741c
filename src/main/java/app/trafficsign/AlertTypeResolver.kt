/*
 * Maps a traffic sign code to an alert size from stored settings and, for some signs, the current
 * vehicle profile. When the no-access setting is on, C1 and C3 give LARGE for any vehicle, while
 * C21 to C29 give LARGE only for a truck profile. The other setting gives SMALL for the remaining
 * listed signs, and everything else gives NONE. The when has no else branch, so it must cover
 * every sign code.
 */
package app.trafficsign

import app.preferences2.AppPreferences
import app.jalleza.TrafficSignCode
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import vehicle3.VehicleProfileManager

object AlertTypeResolver {
    suspend fun getAlertType(
        signType: TrafficSignCode,
        settings: AppPreferences,
        vehicleInfo: VehicleProfileManager
    ): AlertType {
        return when (signType) {
            TrafficSignCode.C1,
            TrafficSignCode.C3 -> {
                if (settings.jalleZaNoAccessEnabled.read()) {
                    AlertType.LARGE
                } else {
                    AlertType.NONE
                }
            }

            TrafficSignCode.C21,
            TrafficSignCode.C23,
            TrafficSignCode.C25,
            TrafficSignCode.C27,
            TrafficSignCode.C29 -> {
                val profile = vehicleInfo.currentProfile

                // The truck check comes first, so for any other profile the setting is never read
                // and the result is NONE.
                if (profile is TruckVehicleProfile) {
                    if (settings.jalleZaNoAccessEnabled.read()) {
                        AlertType.LARGE
                    } else {
                        AlertType.NONE
                    }
                } else {
                    AlertType.NONE
                }
            }

            TrafficSignCode.A25,
            TrafficSignCode.B1,
            TrafficSignCode.B5,
            TrafficSignCode.B19,
            TrafficSignCode.M9,
            TrafficSignCode.M10,
            TrafficSignCode.C5,
            TrafficSignCode.C39,
            TrafficSignCode.C35 -> {
                // These signs use the separate jalleZaOtherEnabled flag and give SMALL, whatever
                // the vehicle profile.
                if (settings.jalleZaOtherEnabled.read()) {
                    AlertType.SMALL
                } else {
                    AlertType.NONE
                }
            }
        }
    }
}
