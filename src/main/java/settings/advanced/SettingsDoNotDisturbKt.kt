/*
 * Draws the scrolling do-not-disturb settings screen: one switch bound to the view model's state,
 * then an explanatory text. The view model's uiState drives the switch. Toggles go to a remembered
 * SocialMediaBlockToggleHandler, built from the confirmation dialog view model, context, view
 * model and the state holder. A NotificationAccessObserver made from the same context and view
 * model is registered through OnLifecycleEvent, and each composition reports whether the column is
 * scrolled through onUserIsScrolling.
 */
@file:JvmName("SettingsDoNotDisturbKt")

package settings.advanced

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.talririx.R
import listitem.switchItemWithColors
import app.language.stringResourceLocale
import app.dialogs5.ConfirmationDialogViewModel
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent
import app.theme.bodyFontSize
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.textSecondaryColor
import app.theme.mediumClip
import app.theme.surfaceColor

@Composable
fun SettingsDoNotDisturb(
    modifier: Modifier = Modifier,
    viewModel: DoNotDisturbSettingsViewModel = hiltViewModel(),
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    onUserIsScrolling: (Boolean) -> Unit,
) {
    // The State holder is kept as well as its unwrapped value, because the toggle handler is
    // handed the holder itself rather than a snapshot of the current state.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    val scrollState = rememberScrollState()

    // Reading scrollState.value here makes the screen recompose as it scrolls, so the callback
    // gets true once the offset leaves 0 and false back at the top.
    onUserIsScrolling(scrollState.value > 0)
    val context = LocalContext.current
    // Keyed on context and viewModel, so the same observer survives recomposition and is rebuilt
    // only if either changes.
    val notificationAccessObserver = remember(context, viewModel) {
        NotificationAccessObserver(context, viewModel)
    }
    OnLifecycleEvent(notificationAccessObserver)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        switchItemWithColors(
            modifier = mediumClip(Modifier),
            checked = state.isEnabled,
            onCheckedChange = remember(confirmationDialogViewModel, context, viewModel) {
                SocialMediaBlockToggleHandler(confirmationDialogViewModel, context, viewModel, uiState)
            } as (Boolean) -> Unit,
            text = stringResourceLocale((R.string.social_media_block_setting_switch)),
        )
        Text(
            text = stringResourceLocale((R.string.social_media_block_setting_dont_block)),
            modifier = Modifier.padding(top = smallSpacing()),
            color = textSecondaryColor(),
            fontSize = bodyFontSize(),
            fontWeight = FontWeight.W400,
            lineHeight = 21.sp
        )
        Spacer(modifier = Modifier.height(70.dp))
    }
}
