package nl.talririx.features.talvera.main

import app.di3.HasSeenTalveRaActivatedCheck
import kotlinx.coroutines.withContext

suspend fun ShowActivatedScreenCoroutine(viewModel: TalveRaViewModel) {
    val preferences = viewModel.preferences
    val hasSeenActivatedScreen =
        withContext(preferences.analytics) { HasSeenTalveRaActivatedCheck(preferences)() }
    if (hasSeenActivatedScreen) {
        viewModel.eventChannel.send(TalveRaViewModel.ScreenState.ShowTalveRaActivatedScreen.INSTANCE)
    }
}
