/*
 * Runs a Compose activity that slides up from the bottom on create and slides back down on finish.
 * onCreate first sets the enter animation, then binds a theme collector to the start/stop
 * lifecycle, then builds the content: a nav controller, a back callback that is re-registered with
 * the activity's dispatcher on every back stack change, and the themed MenuContent. The view
 * models are created lazily by viewModels() on first access and are scoped to this activity.
 */
package nl.talririx.fmx.activities.menu

import kotlinx.coroutines.flow.drop
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.bottomsheet2.CountryPickerViewModel
import app.bottomsheet2.GenderPickerViewModel
import app.compose.wrappers2.AppTheme
import app.dash.DashViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.dialogs5.EditBirthDateViewModel
import app.dialogs5.EditUsernameViewModel
import kotlinx.coroutines.flow.drop
import lifecycleflow.LifecycleFlowCollector
import app.menu.MenuViewModel
import app.profile.ProfileViewModel
import app.ui2.findActivity
import app.ui2.TransitionUtils.overrideTransition
import dagger.hilt.android.AndroidEntryPoint
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import kotlinx.coroutines.flow.drop

@AndroidEntryPoint
class MenuActivity : Hilt_MenuActivity() {
    /**
     * The field holds the Lazy itself, and menuViewModel below delegates to that same Lazy, so
     * both give one instance.
     */
    @JvmField val viewModel: Lazy<MenuViewModel> = viewModels()
    val menuViewModel: MenuViewModel by viewModel
    val profileViewModel: ProfileViewModel by viewModels()
    val dashViewModel: DashViewModel by viewModels()
    val editUsernameDialogViewModel: EditUsernameViewModel by viewModels()
    val editBirthDateDialogViewModel: EditBirthDateViewModel by viewModels()
    val genderPickerBottomSheetViewModel: GenderPickerViewModel by viewModels()
    val countryPickerBottomSheetViewModel: CountryPickerViewModel by viewModels()
    val confirmationDialogViewModel: ConfirmationDialogViewModel by viewModels()

    @Suppress("Deprecation")
    override fun finish() {
        super.finish()
        // The platform expects the transition override to follow finish() directly. Here the
        // screen below stays still while this one slides down.
        overrideTransition(R.anim.do_nothing, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mirrors finish(): this screen slides up from the bottom over a screen that stays still.
        overrideTransition(R.anim.slide_in_bottom, R.anim.do_nothing)

        // Observes the dark theme flow only between ON_START and ON_STOP. Each change recreates
        // the activity so the whole screen is rebuilt with the new theme; the value the flow
        // holds on each start is the theme already shown.
        LifecycleFlowCollector(
            lifecycle,
            DarkThemeFlow.darkThemeFlow.drop(1),
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP
        ) {
            recreate()
        }

        setContent {
            val context = LocalContext.current
            val navController = rememberNavController()
            // Only read as the effect key below, so each navigation recomposes and re-runs the
            // effect.
            val backNavEntry by navController.currentBackStackEntryAsState()

            // Look up the activity's back dispatcher
            val backDispatcher = remember {
                context.findActivity().let {
                    // Null when the context's activity is not a MenuActivity, and then no back
                    // callback is registered at all.
                    when (it) {
                        is MenuActivity -> it.onBackPressedDispatcher
                        else -> null
                    }
                }
            }

            // Create the menu back callback
            val menuBackCallback = remember {
                MenuBackCallback(
                    this@MenuActivity, navController
                )
            }

            // if backNavEntry changed, remove and add callback from dispatcher
            DisposableEffect(backNavEntry) {
                // The dispatcher calls the most recently added enabled callback first, so
                // re-adding on every navigation keeps this callback ahead of any registered since.
                backDispatcher?.addCallback(menuBackCallback)
                // Also runs when the content leaves composition, as on recreate(), so the callback
                // is not left on the dispatcher after its nav controller is gone.
                onDispose {
                    menuBackCallback.remove()
                }
            }

            AppTheme(DarkThemeFlow.darkThemeFlow) {
                // Called directly with the current composer and a change-flag value of 0, the same
                // two-argument form that MenuNavContent implements.
                MenuContent(
                    context,
                    navController,
                    this@MenuActivity
                ).invoke(currentComposer, 0)
            }
        }
    }
}
