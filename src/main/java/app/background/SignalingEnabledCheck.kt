/*
 * Decides whether a slow-moving maintenance vehicle should be signaled, by reading a master
 * service-vehicle preference from DataStore and then a preference chosen by the vehicle's report
 * type.
 */
package app.background

import android.content.Context
import landeto.cits.sdk.core.model.response.SlowMovingMaintenanceVehicle
import app.preferences2.ServiceWarningPreferences
import app.preferences2.dataStore
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.ServiceVehicle

suspend fun isSignalingEnabled(context: Context, vehicle: SlowMovingMaintenanceVehicle): Boolean {
    val warnings = ServiceWarningPreferences(context.dataStore)
    // The master switch short-circuits, so no per-type preference is read when it is off.
    if (!warnings.serviceVehicleWarnings.read()) return false
    val report = vehicle.toServiceReport()
    // Each ServiceVehicle type reads its own preference. An Incident carrying code "804" reads
    // mowerWarnings, any other Incident returns true, and any other report returns false.
    return if (report is ServiceVehicle) {
        when (report.type) {
            ServiceVehicle.Type.COMMON_SERVICE -> warnings.commonServiceVehicleWarnings.read()
            ServiceVehicle.Type.ROADSIDE_ASSISTANCE -> warnings.roadsideAssistanceWarnings.read()
            ServiceVehicle.Type.TOW_SERVICE -> warnings.towServiceWarnings.read()
            ServiceVehicle.Type.ROAD_INSPECTOR -> warnings.roadInspectorWarnings.read()
            ServiceVehicle.Type.GRITTER_SERVICE -> warnings.gritterServiceWarnings.read()
            ServiceVehicle.Type.IMPACT_ATTENUATOR -> warnings.impactAttenuatorVehicleWarnings.read()
        }
    } else if (report is Incident) {
        if (report.alertCodes.contains("804")) {
            warnings.mowerWarnings.read()
        } else { true }
    } else { false }
}
