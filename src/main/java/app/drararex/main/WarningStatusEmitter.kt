/*
 * Filters preference change events. Each pair carries the changed key as its second element, and
 * only the four listed keys trigger a recompute of warningStatus into the view model's LiveData.
 */
package app.drararex.main

import androidx.lifecycle.MutableLiveData
import app.notification.PreferenceKeys
import kotlinx.coroutines.flow.FlowCollector
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.models.enums.TalveRaWarningStatus

class WarningStatusEmitter(
    private val viewModel: TalveRaViewModel
) : FlowCollector<Pair<*, String?>> {

    override suspend fun emit(value: Pair<*, String?>) {
        // The first element is ignored. Any key other than the four listed leaves the LiveData
        // untouched.
        val (_, changedKey) = value
        if (changedKey == PreferenceKeys.proSubscriptionExpireDate.key ||
            changedKey == PreferenceKeys.talveRaActivated.key ||
            changedKey == PreferenceKeys.proSubscriptionTier.key ||
            changedKey == PreferenceKeys.talveRaAutoSaveTrips.key
        ) {
            // Update the live data wrapped in lazyValue
            (viewModel.lazyValue.value as MutableLiveData<TalveRaWarningStatus>).value =
                viewModel.warningStatus()
        }
    }
}
