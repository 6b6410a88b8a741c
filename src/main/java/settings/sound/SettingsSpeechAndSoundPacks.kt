/*
 * Builds the settings screen for spoken navigation, spoken warnings and sound packs. It also holds
 * a sound pack picker list. SettingsSpeechAndSoundPacks collects the view model's UI state and
 * passes that snapshot down to SpokenWarningsAndInstructions and AllSoundPacks. User actions are
 * sent back as view model calls, so the view model owns all state changes. ElbeNiaSelectLayout
 * orders the packs and draws each one with ElbeNiaItem, whose thumbnail shows a spinner, a
 * download icon or nothing.
 */
package settings.sound

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent
import app.design.modifiers.enableTestTagsAsResourceId
import app.language.stringResourceLocale
import app.elbenia.ElbeNiaBanner
import app.elbenia.ElbeNiaDialogViewModel
import app.compose.wrappers2.AppTheme
import app.ui.items.StyledTextItem
import listitem.switchItem
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.models.enums.SoundPacks
import settings.sound.SpeechAndSoundPacksViewModel.SpeechAndSoundPacksUIState

@Suppress("LongParameterList", "LongMethod", "MagicNumber")
@Composable
fun SettingsSpeechAndSoundPacks(
    modifier: Modifier = Modifier,
    elbeNiaDialogViewModel: ElbeNiaDialogViewModel,
    viewModel: SpeechAndSoundPacksViewModel = hiltViewModel(),
    onUserIsScrolling: (isScrolling: Boolean) -> Unit
) {
    val ctx = LocalContext.current
    // Each new UI state the view model emits recomposes the screen, and every child gets the same
    // snapshot.
    val deviceUIState by viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()
    // 0 is top, bigger numbers are lower on the page
    onUserIsScrolling(scrollState.value > 0)
    // Forwards each lifecycle event of the hosting owner to the view model, so it can react to
    // events such as the screen resuming.
    OnLifecycleEvent { owner, event ->
        viewModel.onLifecycleEvent(event = event)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FMXTheme.colors.backgroundColorForScreen)
            .padding(horizontal = FMXTheme.dimensions.padding.screenHorizontalPadding)
            .verticalScroll(scrollState)
    ) {
        SpokenWarningsAndInstructions(
            modifier = Modifier
                .padding(top = FMXTheme.dimensions.padding.screenVerticalPadding),
            state = deviceUIState,
            viewModel = viewModel,
            elbeNiaDialogViewModel = elbeNiaDialogViewModel
        )
        // The whole pack section is left out, spacing included, when the state holds no
        // purchasable packs.
        if (deviceUIState.purchasableSoundPacks.isNotEmpty()) {
            AllSoundPacks(
                modifier = Modifier.padding(top = 15.dp),
                state = deviceUIState,
                viewModel = viewModel,
                elbeNiaDialogViewModel = elbeNiaDialogViewModel
            )
        }

        StyledTextItem(
            modifier = Modifier
                .padding(top = 15.dp)
                .enableTestTagsAsResourceId(),
            chosenTitle = stringResourceLocale(R.string.settings_tts_title),
            thumbnail = {
                Icon(
                    modifier = it,
                    imageVector = Icons.Filled.RecordVoiceOver,
                    contentDescription = null,
                    tint = FMXTheme.colors.onPrimary
                )
            },
            onClick = { viewModel.navigateToTextToSpeech(ctx) }
        )
        // Adds empty space after the last row inside the scrolled column, so the content can
        // scroll past that row.
        Spacer(Modifier.height(70.dp))
    }
}

@Composable
@Suppress("LongMethod")
fun ElbeNiaItem(
    modifier: Modifier = Modifier,
    elbeNia: SoundPacks,
    inProgress: Boolean,
    downloadable: Boolean,
    selected: Boolean,
    onElbeNiaClicked: (SoundPacks) -> Unit
) {
    val context = LocalContext.current
    StyledTextItem(
        modifier = modifier,
        chosenTitle = elbeNia.getName(context),
        thumbnail = {
            when {
                // inProgress is checked first, so a pack that is both playing and downloadable
                // shows only the spinner. If neither flag is set, the thumbnail stays empty.
                inProgress -> {
                    CircularProgressIndicator(
                        modifier = it
                    )
                }

                downloadable -> {
                    Icon(
                        modifier = it,
                        imageVector = Icons.Default.DownloadForOffline,
                        contentDescription = null
                    )
                }
            }
        },
        highLighted = selected,
        onClick = { onElbeNiaClicked(elbeNia) }
    )
}

@Composable
fun AllSoundPacks(
    modifier: Modifier = Modifier,
    state: SpeechAndSoundPacksUIState,
    viewModel: SpeechAndSoundPacksViewModel,
    elbeNiaDialogViewModel: ElbeNiaDialogViewModel
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.padding.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The packs are SoundPacks enum constants, so naturalOrder() sorts them by declaration
        // order, whatever order the state list has.
        state.purchasableSoundPacks.sortedWith(naturalOrder()).forEach {
            ElbeNiaBanner(
                elbeNia = it,
                onClick = { viewModel.navigateToSoundProfile(it, elbeNiaDialogViewModel) }
            )
        }
    }
}

@Composable
fun SpokenWarningsAndInstructions(
    modifier: Modifier,
    state: SpeechAndSoundPacksUIState,
    viewModel: SpeechAndSoundPacksViewModel,
    elbeNiaDialogViewModel: ElbeNiaDialogViewModel
) {
    // The caller's modifier is used here and again on the second column below, so both columns get
    // the same top padding. Only this one gets test tags as resource ids.
    Column(
        modifier = modifier.enableTestTagsAsResourceId(),
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.padding.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        switchItem(
            modifier = Modifier,
            onCheckedChange = {
                viewModel.onSpokenNavigationInstructionsChanged(it)
            },
            leadingContent = {},
            trailingContent = { Text(text = stringResourceLocale(R.string.common_spoken_navigation_instructions)) },
            checked = state.spokenNavigationInstructions
        )
        // The extra settings animate in and out with the switch state from the view model, not
        // with a local flag. The switch therefore only changes after the view model emits the new
        // state.
        AnimatedVisibility(visible = state.spokenNavigationInstructions) {
            SpokenWarningsContent2(
                state = state,
                viewModel = viewModel,
                callback = elbeNiaDialogViewModel
            )
        }
    }
    // The same modifier is clipped to rounded corners here, so animated content in this column is
    // cut to the shape.
    Column(
        modifier = modifier.clip(RoundedCornerShape(AppTheme.dimens.padding.medium)),
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.padding.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        switchItem(
            modifier = Modifier,
            onCheckedChange = {
                viewModel.onSpokenWarningsEnabled(it)
            },
            leadingContent = {},
            trailingContent = { Text(text = stringResourceLocale(R.string.common_spoken_warnings)) },
            checked = state.spokenWarningsEnabled
        )
        AnimatedVisibility(visible = state.spokenWarningsEnabled) {
            SpokenWarningsContent(
                state = state,
                viewModel = viewModel,
                dialogViewModel = elbeNiaDialogViewModel
            )
        }
    }
}

@Composable
fun ElbeNiaSelectLayout(
    modifier: Modifier = Modifier,
    playingPack: SoundPacks = SoundPacks.DEFAULT,
    downloadablePacks: List<SoundPacks>,
    purchasedPacks: List<SoundPacks>,
    onElbeNiaClicked: (SoundPacks) -> Unit
) {
    // sortedPacks holds the packs that are not purchased, without DEFAULT. These are the packs
    // drawn highlighted below.
    val allPacks = SoundPacks.values()
        .toList()
    val sortedPacks = allPacks
        .minus(purchasedPacks.toSet())
        .minus(SoundPacks.DEFAULT)
    // Purchased packs that are not in the downloadable list.
    val purchasedNotDownloadable = purchasedPacks.minus(downloadablePacks.toSet())
    // The list is drawn only when some pack other than DEFAULT was removed as purchased. If
    // purchasedPacks is empty or holds only DEFAULT, both sizes are equal and nothing is rendered.
    if (sortedPacks.size != SoundPacks.values()
        .toList()
        .minus(SoundPacks.DEFAULT).size
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.padding.packSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // sortedBy is stable and false sorts before true, so the last call is the main key.
            // Example with packs DEFAULT, A, B, C, purchased [A] and downloadable [B]: sortedPacks
            // is [B, C]. The three sorts give [A, DEFAULT, B, C], then [B, A, DEFAULT, C], then
            // [B, C, A, DEFAULT]. DEFAULT stays in the list.
            allPacks
                .sortedBy { it !in purchasedNotDownloadable }
                .sortedBy { it !in downloadablePacks }
                .sortedBy { it !in sortedPacks }
                .forEach { elbeNia ->
                    ElbeNiaItem(
                        elbeNia = elbeNia,
                        inProgress = elbeNia == playingPack,
                        downloadable = downloadablePacks.contains(elbeNia),
                        selected = sortedPacks.contains(elbeNia),
                        onElbeNiaClicked = onElbeNiaClicked
                    )
                }
        }
    }
}
