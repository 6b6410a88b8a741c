/*
 * Shows the onboarding step that asks for location access. The top of the screen has an
 * illustration, a title and a description, and two buttons sit at the bottom. "Allow" runs a
 * location-permission action bound to the host activity and reports the outcome through
 * onPermissionResult. "Skip" only calls onContinue and never touches the permission. The caller's
 * modifier goes on the outer content column, not on the Scaffold, so it adds to the scaffold's
 * inset padding.
 */
@file:JvmName("OnboardingLocationScreenKt")

package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.overlay.anchor.withOrientation
import app.ui.windowinsets.WindowInsetsUtil
import app.ui2.findActivity
import app.ui.theme.Size2
import app.ui.theme.Tone
import buttons.FilledButton
import buttons.TextButton
import nl.talririx.R

/**
 * Both callbacks default to no-ops, so the screen can be shown without wiring them. The Allow
 * button still runs the permission action in that case.
 */
@Composable
fun OnboardingLocationScreen(
    modifier: Modifier = Modifier,
    onPermissionResult: (Boolean) -> Unit = {},
    onContinue: () -> Unit = {}
) {
    // The activity is read from the composition's context and used as a key for the remembered
    // permission action. A different activity instance therefore gets a fresh action instead of a
    // stale one.
    val activity = LocalContext.current.findActivity()
    WindowInsetsUtil.StatusBarColor(color = AppTheme.colors.statusBar)

    // systemBarsPadding keeps the background clear of the status and navigation bars.
    // contentWindowInsets decides what arrives as innerPadding for the column.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        containerColor = AppTheme.colors.background.primary,
        contentWindowInsets = WindowInsets.navigationBars
    ) { innerPadding ->
        Column(
            modifier = modifier
                .padding(innerPadding)
                .padding(horizontal = AppTheme.dimens.horizontal)
                .padding(bottom = AppTheme.dimens.bottom),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This block takes 66% of the height left after padding, for example 594dp out of
            // 900dp. Its three children are centered vertically with even gaps.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = 0.66f)
                    .withOrientation(),
                verticalArrangement = Arrangement.spacedBy(
                    space = AppTheme.dimens.spacing.medium,
                    alignment = Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is decorative, so screen readers skip it and read only the two texts.
                Image(
                    painter = painterResource(
                        id = R.drawable.onboarding_location
                    ),
                    contentDescription = null
                )

                Text(
                    text = stringResourceLocale(
                        R.string.access_to_your_location
                    ),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.headlineLarge,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResourceLocale(
                        R.string.access_to_your_location_description
                    ),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
            }

            // The weighted spacer is measured last and takes whatever height is left after the
            // text block and both buttons. This pins the buttons to the bottom edge.
            Spacer(modifier = Modifier.weight(weight = 1f))

            FilledButton(
                modifier = Modifier
                    .semantics { role = Role.Button },
                tone = Tone.Primary,
                size = Size2.Large,
                onClick = remember(key1 = activity, key2 = onPermissionResult) {
                    // remember keeps one action instance across recompositions and rebuilds it
                    // only when the activity or the result callback changes.
                    LocationPermissionAction(activity, onPermissionResult)
                },
                content = {
                    Text(text = stringResourceLocale(R.string.allow))
                }
            )

            // The skip button has a fixed height of 60dp and a minimum width of 240dp, and it sits
            // below the Allow button.
            TextButton(
                modifier = Modifier
                    .padding(top = AppTheme.dimens.top)
                    .requiredHeight(height = 60.dp)
                    .widthIn(min = 240.dp)
                    .semantics { role = Role.Button },
                role = Tone.Primary,
                size = Size2.Large,
                onClick = onContinue,
                content = {
                    Text(text = stringResourceLocale(R.string.skip))
                }
            )
        }
    }
}
