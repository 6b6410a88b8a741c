/*
 * Registers five onboarding destinations on a NavGraphBuilder and wires each one to its screen
 * content, using the view models, callbacks, controller and context held by the class. An instance
 * is itself a NavGraphBuilder receiver function, so it can be passed wherever a graph-building
 * lambda is expected. Landing fades in and out, while every other destination slides vertically.
 */
package app.navigation3

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import features.onboarding.AccountViewModel
import features.onboarding.OnboardingViewModel

/**
 * Only holds the dependencies the screens need; nothing is registered until invoke runs.
 */
class AppNavGraph(
    private val store: OnboardingViewModel,
    private val onboardingAction: () -> Unit,
    private val showDebug: Boolean,
    private val navController: NavHostController,
    private val onDeepLinkAction: () -> Unit,
    private val deviceRepo: AccountViewModel,
    private val onScanAction: () -> Unit,
    private val onPairAction: () -> Unit,
    private val onCloseAction: () -> Unit,
    private val onReportAction: () -> Unit,
    private val context: Context,
    private val onRecordAction: () -> Unit,
    private val onAboutAction: () -> Unit,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(builder: NavGraphBuilder) = with(builder) {
        // Landing uses 500 ms fades in all four directions, including back navigation.
        composable<OnboardingDestination.Landing>(
            enterTransition = { fadeIn(tween(500)) },
            exitTransition = { fadeOut(tween(500)) },
            popEnterTransition = { fadeIn(tween(500)) },
            popExitTransition = { fadeOut(tween(500)) },
        ) { OnboardingNavGraphEntry(store, onboardingAction, showDebug, navController, onDeepLinkAction).invoke(this, it, currentComposer, 0) }

        // Using the full height as the offset makes the screen enter from below and leave
        // downward, the same way for forward navigation and pop.
        composable<OnboardingDestination.Location>(
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } },
            popEnterTransition = { slideInVertically { it } },
            popExitTransition = { slideOutVertically { it } }
        ) { OnboardingLocationComposable(store, deviceRepo, onScanAction, onPairAction, onCloseAction, navController, onReportAction).invoke(this, it, currentComposer, 0) }

        // Each content object here is called with the AnimatedContentScope receiver, the back
        // stack entry and the current composer.
        composable<OnboardingDestination.Login>(
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } },
            popEnterTransition = { slideInVertically { it } },
            popExitTransition = { slideOutVertically { it } }
        ) { OnboardingNavContent(deviceRepo, navController, context, onCloseAction, onRecordAction).invoke(this, it, currentComposer, 0) }

        composable<OnboardingDestination.Register>(
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } },
            popEnterTransition = { slideInVertically { it } },
            popExitTransition = { slideOutVertically { it } }
        ) { LocationOnboardingNavContent(deviceRepo, navController, context, onCloseAction, onRecordAction).invoke(this, it, currentComposer, 0) }

        // ProPurchase content is called with only the scope and the entry, and it receives just
        // the about and close callbacks.
        composable<OnboardingDestination.ProPurchase>(
            enterTransition = { slideInVertically { it } },
            exitTransition = { slideOutVertically { it } },
            popEnterTransition = { slideInVertically { it } },
            popExitTransition = { slideOutVertically { it } }
        ) { OnboardingDestinationContent(onAboutAction, onCloseAction)(this, it) }
    }
}
