/*
 * Renders the settings screen as nested layers, with a user PIN sheet around an app icon sheet
 * around the settings body, and draws a banner box over them at the bottom. The banner follows the
 * view model's bannerMessage flow, and both sheets share one remembered pro-banner action.
 */
package nl.talririx.controllers.activities.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import transitions.AnimationSpecs
import app.bottomsheet2.AppIconBottomSheet
import app.bottomsheet2.UserPinBottomSheet
import app.compose.wrappers2.FMXTheme
import app.drararex.main.TalveRaDeferredAction

/**
 * Content of the settings screen: the bottom sheet with the settings, and a banner at the
 * bottom that is visible while the view model holds a message.
 */
class SettingsContent2(val activity: SettingsActivity) {

    @Composable
    operator fun invoke() {
        // Collecting the flow as State makes this composable recompose whenever bannerMessage
        // changes, and a null value means no banner.
        val state = activity.settingsHomeViewModel.value.bannerMessage.collectAsState()
        Box(modifier = Modifier.fillMaxSize().background(Color.Transparent)) {
            // Keyed on activity, so recompositions reuse the same action object until the activity
            // changes.
            val onProBannerClicked = remember(activity) { TalveRaDeferredAction(activity, 8) }
            // The fifth callback is an empty lambda, so that event does nothing on this screen.
            UserPinBottomSheet(
                Modifier,
                activity.userPinViewModel.value,
                activity.userPinConfirmSelectionViewModel.value,
                { onProBannerClicked() },
                {},
            ) {
                // The app icon sheet (the Display page's "App icon" row opens it) wraps the other settings layers.
                AppIconBottomSheet(Modifier, activity.appIconViewModel.value, activity.confirmationDialogViewModel.value, { onProBannerClicked() }) {
                    // The settings body is the innermost layer and is called with the current
                    // composer.
                    SettingsBodyContent(activity).invoke(currentComposer, 0)
                }
            }
            // Declared after the sheets inside the same Box, so the banner draws above them,
            // centered at the bottom edge.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = FMXTheme.dimensions.spacing.bottom),
            ) {
                AnimatedVisibility(
                    visible = state.value != null,
                    enter = AnimationSpecs.enterTransition(),
                    exit = AnimationSpecs.exitTransition(),
                ) {
                    // The content gets the State object itself rather than its current value, and
                    // is applied to this AnimatedVisibility scope.
                    AnimatedVisibilityContent(state)(this)
                }
            }
        }
    }
}
