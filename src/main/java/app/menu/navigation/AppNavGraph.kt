package app.menu.navigation

import androidx.navigation.NavGraphBuilder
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
    override fun invoke(block: NavGraphBuilder) {
        block.composable("home") {
            MenuHomeScreen(
                accountRepository = accountRepository,
                navController = navController,
                showHistory = showHistory,
            )
        }

        block.composable("profile") {
            MenuAnimatedWrapper(
                navController = navController,
                profileRepository = profileRepository,
                settingsStore = settingsStore,
                paymentRepository = paymentRepository,
                analytics = analytics,
                sessionManager = sessionManager,
                accountRepository = accountRepository,
                vehicleRepository = vehicleRepository,
            )
        }

        block.composable("dash") {
            MenuActionScreen(
                accountRepository = parkingRepository,
                vehicleRepository = accountRepository,
                navController = navController,
            )
        }

        block.composable("crop") {
            MuteToggleAction(
                accountRepository = vehicleRepository,
                navController = navController,
            )
        }
    }
}
