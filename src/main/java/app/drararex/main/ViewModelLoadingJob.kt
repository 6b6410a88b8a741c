/*
 * On each logging state emission, recomputes the warning status into the view model's lazily
 * created LiveData. collectLatest cancels an unfinished update when a newer state arrives.
 */
package app.drararex.main

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.collectLatest
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.models.enums.TalveRaWarningStatus

suspend fun TalveRaViewModel.ViewModelLoadingJob() {
    loggingStateFlow.collectLatest {
        // Update the live data wrapped in lazyValue
        (lazyValue.value as MutableLiveData<TalveRaWarningStatus>).value =
            warningStatus()
    }
}
