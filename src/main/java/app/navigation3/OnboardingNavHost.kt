/*
 * Hosts the onboarding navigation, starting at OnboardingDestination.Landing, with the graph built
 * by AppNavGraph from the callbacks, view models, controller and context passed in. The graph
 * builder is remembered, so recomposition reuses it unless one of its inputs changes.
 */
package app.navigation3

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import features.onboarding.AccountViewModel
import features.onboarding.OnboardingViewModel

@Composable
fun OnboardingNavHost(
    context: Context,
    modifier: Modifier,
    onSignInWithGoogle: () -> Unit,
    showLocationStep: Boolean,
    onLocationPermissionGranted: () -> Unit,
    onLocationPermissionDenied: () -> Unit,
    onLocationPermissionMaybeLater: () -> Unit,
    onSkipClicked: () -> Unit,
    onFinishOnboarding: () -> Unit,
    onActivateProClicked: () -> Unit,
    onboardingLoginRegisterViewModel: AccountViewModel,
    onboardingViewModel: OnboardingViewModel,
    navController: NavHostController,
    onBackPressed: () -> Unit,
) {
    // All thirteen builder inputs are remember keys, so a caller that passes a new lambda instance
    // on each recomposition gets a new builder each time; modifier is not a key.
    NavHost(
        navController = navController,
        startDestination = OnboardingDestination.Landing,
        modifier = modifier,
        builder=remember(
            onBackPressed,
            onboardingViewModel,
            onSignInWithGoogle,
            showLocationStep,
            navController,
            onSkipClicked,
            onboardingLoginRegisterViewModel,
            onLocationPermissionGranted,
            onLocationPermissionDenied,
            onFinishOnboarding,
            onLocationPermissionMaybeLater,
            context,
            onActivateProClicked
        ) {
            // Arguments are positional, so this order must match AppNavGraph's parameters;
            // onBackPressed is twelfth here though it is the first remember key.
            AppNavGraph(
                onboardingViewModel,
                onSignInWithGoogle,
                showLocationStep,
                navController,
                onSkipClicked,
                onboardingLoginRegisterViewModel,
                onLocationPermissionGranted,
                onLocationPermissionDenied,
                onFinishOnboarding,
                onLocationPermissionMaybeLater,
                context,
                onBackPressed,
                onActivateProClicked
            )
        }
    )
}
