/*
 * Reads a flag through the view model's preferences and, when it is true, suspends to send the
 * activated-screen state on the event channel.
 */
package nl.talririx.features.talvera.main

import app.di3.execute

suspend fun ShowActivatedScreenCoroutine(viewModel: TalveRaViewModel) {
    val preferences = viewModel.preferences
    val hasSeenActivatedScreen = preferences.execute()
    if (hasSeenActivatedScreen) {
        viewModel.eventChannel.send(TalveRaViewModel.ScreenState.ShowTalveRaActivatedScreen.INSTANCE)
    }
}
