package app.drararex.main

import androidx.lifecycle.MutableLiveData
import flows.FlowUtils
import nl.talririx.features.talvera.main.TalveRaMainViewModel
import nl.talririx.models.enums.TalveRaWarningStatus

/**
 * Recomputes the warning status on each logging state; throws if lazyValue does not hold
 * MutableLiveData.
 */
suspend fun TalveRaMainViewModel.ViewModelLoadingJob() {
    FlowUtils.collectLatest(
        loggingStateFlow
    ) {
        // Update the live data wrapped in lazyValue
        (lazyValue.value as MutableLiveData<TalveRaWarningStatus>).value =
            warningStatus()
    }
}
