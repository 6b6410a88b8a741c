/*
 * Exposes the public LoginScreen entry point, which wraps the login body in a Material 3 Scaffold
 * with a back-button top bar. It forwards every state value and callback into a LoginScreenContent
 * and invokes it with the Scaffold's content padding.
 */
@file:JvmName("LoginScreenKt")

package app.onboarding

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.topBarColor
import app.ui.items.EmailAndPasswordUIState
import app.ui.windowinsets.WindowInsetsUtil
import app.compose.wrappers2.AppTheme

/**
 * isEnabled and the three navigation and sign-in callbacks have no defaults. The default formState
 * holds two empty strings and two false flags. The default change handlers do nothing, so edits go
 * nowhere unless the caller supplies handlers.
 */
@Composable
public fun LoginScreen(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isBusy: Boolean = false,
    formState: EmailAndPasswordUIState = EmailAndPasswordUIState("", "", false, false),
    onForgotPassword: () -> Unit,
    onCreateAccountClick: () -> Unit,
    onSignInClick: () -> Unit,
    onEmailChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onBackClick: () -> Unit
): Unit {
    // The status bar colour comes from the current AppTheme background palette and is set before
    // the Scaffold is laid out.
    WindowInsetsUtil.StatusBarColor(color = AppTheme.current.colors().background().statusBar())
    // The content lambda builds a fresh LoginScreenContent from the current arguments on each run
    // and invokes it at once with the Scaffold padding `it`.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding(),
        topBar = {
            LoginBackButtonContent(onBackClick = onBackClick)
        },
        containerColor = topBarColor(),
        contentWindowInsets = WindowInsets.navigationBars,
        content = { LoginScreenContent(
            Modifier,
            formState,
            onEmailChange,
            onPasswordChange,
            onSignInClick,
            onForgotPassword,
            isBusy,
            isEnabled,
            onCreateAccountClick
        )(it) },
    )
}
