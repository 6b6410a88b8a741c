/*
 * Registers four routes (home, profile, dash and crop) on a NavGraphBuilder when the instance is
 * invoked as the graph-building lambda. Each route calls a screen object directly with the
 * destination's scope, its back-stack entry and the current composer. The constructor-held
 * instances are therefore shared across screens: accountRepository reaches home, profile and dash,
 * and vehicleRepository reaches profile and crop.
 */
package app.menu.navigation

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import about.MenuNavGraphContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.bottomsheet2.CountryPickerViewModel
import app.bottomsheet2.GenderPickerViewModel
import app.dash.DashViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.EditBirthDateViewModel
import app.dialogs5.EditUsernameViewModel
import app.menu.MenuViewModel
import app.profile.ProfileViewModel

/**
 * Declares the home, profile, dash and crop destinations of the navigation graph.
 */
class AppNavGraph(
    private val accountRepository: MenuViewModel,
    private val navController: NavHostController,
    private val showHistory: Boolean,
    private val settingsStore: GenderPickerViewModel,
    private val profileRepository: CountryPickerViewModel,
    private val vehicleRepository: ProfileViewModel,
    private val paymentRepository: ConfirmationDialogViewModel,
    private val sessionManager: EditUsernameViewModel,
    private val analytics: EditBirthDateViewModel,
    private val parkingRepository: DashViewModel,
) : (NavGraphBuilder) -> Unit {
    /**
     * These route strings must match the names used when navigating, and navController is handed
     * to every screen so each one can move between them.
     */
    override fun invoke(block: NavGraphBuilder) {
        block.composable("home") {
            MenuHomeScreen(accountRepository, navController, showHistory)
                .invoke(this, it, currentComposer, 0)
        }

        // The profile screen takes eight arguments in a fixed positional order that differs from
        // the constructor's, so reordering either list changes which instance lands where.
        block.composable("profile") {
            MenuAnimatedWrapper(
                navController,
                profileRepository,
                settingsStore,
                paymentRepository,
                analytics,
                sessionManager,
                accountRepository,
                vehicleRepository,
            ).invoke(this, it, currentComposer, 0)
        }

        block.composable("dash") {
            MenuActionScreen(parkingRepository, accountRepository, navController)
                .invoke(this, it, currentComposer, 0)
        }

        block.composable("crop") {
            MenuNavGraphContent(vehicleRepository, navController, 1)
                .invoke(this, it, currentComposer, 0)
        }
    }
}
