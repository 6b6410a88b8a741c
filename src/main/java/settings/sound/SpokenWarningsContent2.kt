package settings.sound

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elbenia.ElbeNiaDialogViewModel
import settings.sound.SpeechAndSoundPacksViewModel.SpeechAndSoundPacksUIState

/**
 * Shows the sound packs of the spoken navigation instructions; choosing one passes both the pack
 * and the dialog on to the view model.
 */
@Composable
fun AnimatedVisibilityScope.SpokenWarningsContent2(
    state: SpeechAndSoundPacksUIState,
    viewModel: SpeechAndSoundPacksViewModel,
    callback: ElbeNiaDialogViewModel
) {
    ElbeNiaSelectLayout(
        modifier = Modifier,
        playingPack = state.selectedNavigationElbeNia,
        downloadablePacks = state.soundPacksToDownload.toList(),
        purchasedPacks = state.purchasedSoundPacks.toList(),
        onElbeNiaClicked = { selectedPack ->
            viewModel.navigateToSoundProfile(selectedPack, callback)
        }
    )
}
