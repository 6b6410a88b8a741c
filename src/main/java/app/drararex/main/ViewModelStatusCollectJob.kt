/*
 * Suspends while collecting warningFlow, handing each emitted pair to a WarningStatusEmitter bound
 * to this view model.
 */
package app.drararex.main

import nl.talririx.features.talvera.main.TalveRaViewModel

suspend fun TalveRaViewModel.ViewModelStatusCollectJob() {
    warningFlow.collect(WarningStatusEmitter(this))
}
