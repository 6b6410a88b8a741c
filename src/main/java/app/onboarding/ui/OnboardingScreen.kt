/*
 * Composable entry point for onboarding that draws no content of its own. It gives the modifier
 * the theme's grey background, then passes the context, every callback, both view models and the
 * navigation controller to OnboardingNavHost, which shows the onboarding screens.
 */
package app.onboarding.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.navigation3.OnboardingNavHost
import features.onboarding.AccountViewModel
import features.onboarding.OnboardingViewModel
import app.compose.wrappers2.FMXTheme

@Composable
fun OnboardingScreen(
    context: Context,
    modifier: Modifier = Modifier,
    onSignInWithGoogle: () -> Unit,
    showBottomBar : Boolean,
    navController: NavHostController,
    loginRegisterViewModel: AccountViewModel,
    onboardingViewModel: OnboardingViewModel,
    onLocationPermissionGranted: () -> Unit,
    onLocationPermissionDenied: () -> Unit,
    onLocationPermissionMaybeLater: () -> Unit,
    onFinishOnboarding: () -> Unit,
    onActivateProClicked: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val colors = FMXTheme.colors
    // The arguments are positional, so their order must match the parameter list of
    // OnboardingNavHost.
    OnboardingNavHost(
        context
        , modifier.background(colors.surfaceColors.background.bgGrey)
        , onSignInWithGoogle
        , showBottomBar
        , onLocationPermissionGranted
        , onLocationPermissionDenied
        , onLocationPermissionMaybeLater
        , { onFinishOnboarding() }
        , onFinishOnboarding
        , onActivateProClicked
        , loginRegisterViewModel, onboardingViewModel
        , navController, onBackPressed
    )
}
