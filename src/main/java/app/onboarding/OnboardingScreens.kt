/*
 * Builds the onboarding registration screen. It sets the navigation bar colour, lays out a
 * full-screen Scaffold with a back button as its top bar, and hands the form state and every
 * callback to OnboardingRegisterContent. The JvmName annotation gives Java callers a fixed class
 * name for these top-level functions.
 */
@file:JvmName("OnboardingScreens")

package app.onboarding

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.ui.windowinsets.WindowInsetsUtil
import app.ui.items.EmailAndPasswordUIState

/**
 * checked is passed on as the content's loading flag, not as a checkbox value; the default state
 * is an empty form with both flags false.
 */
@Composable
fun OnboardingRegisterScreen(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    checked: Boolean = false,
    state: EmailAndPasswordUIState = EmailAndPasswordUIState("", "", false, false),
    onLogin: () -> Unit,
    onRegister: () -> Unit,
    onEmailChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onBack: () -> Unit
) {
    val colors = AppTheme.colors

    // The navigation bar uses the primary background colour, while the Scaffold body uses the
    // primary surface colour.
    WindowInsetsUtil.NavigationBarColor(color = colors.background.primary)
    Scaffold(
        modifier = modifier.fillMaxSize().systemBarsPadding(),
        topBar = { OnboardingBackButton(onBack = onBack) },
        containerColor = colors.surface.primary,
        contentWindowInsets = WindowInsets.navigationBars
    ) { paddingValues ->
        OnboardingRegisterContent(
            baseModifier = modifier,
            innerPadding = paddingValues,
            formState = state,
            onEmailChange = onEmailChange,
            onPasswordChange = onPasswordChange,
            onRegister = onRegister,
            loading = checked,
            enabled = enabled,
            onLogin = onLogin
        )
    }
}
