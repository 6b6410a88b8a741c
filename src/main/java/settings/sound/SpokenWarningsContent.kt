/*
 * Shows the sound-pack picker for spoken warnings. The picker is given the currently playing pack
 * and the downloadable and purchased packs from the UI state, both passed as lists.
 */
package settings.sound

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import settings.sound.SpeechAndSoundPacksViewModel.SpeechAndSoundPacksUIState
import app.elbenia.ElbeNiaDialogViewModel

@Composable
fun AnimatedVisibilityScope.SpokenWarningsContent(
    state: SpeechAndSoundPacksUIState,
    viewModel: SpeechAndSoundPacksViewModel,
    dialogViewModel: ElbeNiaDialogViewModel,
) {
    ElbeNiaSelectLayout(
        modifier = Modifier,
        playingPack = state.selectedWarningsSoundPacks,
        downloadablePacks = state.soundPacksToDownload.toList(),
        purchasedPacks = state.purchasedSoundPacks.toList(),
        onElbeNiaClicked = { elbeNia ->
            viewModel.computeSoundPacksToDownload()

            dialogViewModel.selectElbeNia(elbeNia) {
                // This is passed to selectElbeNia as a callback, so the dialog view model
                // decides when the refresh runs.
                viewModel.refreshSoundState()
            }
        }
    )
}
