package settings.sound

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elbenia.ElbeNiaDialogViewModel
import settings.sound.SpeechAndSoundPacksViewModel.UIState

/**
 * Shows the warning sound packs; choosing one passes both the pack and the dialog callback on to
 * the view model.
 */
@Composable
fun AnimatedVisibilityScope.SpokenWarningsContent2(
    state: UIState,
    viewModel: SpeechAndSoundPacksViewModel,
    callback: ElbeNiaDialogViewModel
) {
    ElbeNiaSelectLayout(
        modifier = Modifier,
        soundPacks = state.selectedWarningsSoundPacks,
        soundPacksToDownload = state.soundPacksToDownload.toList(),
        purchasedSoundPacks = state.purchasedSoundPacks.toList(),
        onPackSelected = { selectedPack ->
            viewModel.onElbeNiaSelected(selectedPack, callback)
        }
    )
}
