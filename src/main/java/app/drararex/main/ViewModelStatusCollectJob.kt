package app.drararex.main

import nl.talririx.features.talvera.main.TalveRaMainViewModel

/**
 * Suspends for as long as warningFlow keeps emitting; stop it by cancelling the calling scope.
 */
suspend fun TalveRaMainViewModel.ViewModelStatusCollectJob() {
    warningFlow.collect(WarningStatusEmitter(this))
}
