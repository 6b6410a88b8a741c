/*
 * Adapts an array of untyped flows into one flow of settings home UI state. When collected, it
 * combines all the source flows and builds a SettingsHomeUIState by reading each latest value by
 * its position.
 */
package settings.general

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.models.enums.NightModeTypes

class CombinedFlow(val flows: Array<Flow<*>>) : Flow<SettingsHomeViewModel.SettingsHomeUIState> {
    override suspend fun collect(collector: FlowCollector<SettingsHomeViewModel.SettingsHomeUIState>) {
        // The array must hold at least eight flows in exactly this order. combine emits only after
        // every flow has emitted once, and a value of the wrong type at any position makes its
        // cast throw.
        combine(*flows) {
            SettingsHomeViewModel.SettingsHomeUIState(
                nightModeTypes = it[0] as NightModeTypes, // NightModeTypes
                currentVehicleType = it[1] as BaseVehicleProfile, // BaseVehicleProfile
                isPro = it[2] as Boolean,
                isDebug = it[3] as Boolean,
                alwaysShowDebug = it[4] as Boolean,
                isDeveloper = it[5] as Boolean,
                bannerElbeNia = it[6] as SettingsHomeViewModel.BannerElbeNia?,
                alertsActive = it[7] as Boolean
            )
        }.collect(collector)
    }
}
