/*
 * Packs one of two startup steps into a no-argument function, and kind decides how the untyped
 * fields are cast back. Kind 0, built from the auto-start UI state, asks permissionRequester about
 * the hosting activity and reports a refusal through onDenied. Kind 1, built from an
 * AccountViewModel, validates the typed credentials, sets the loading flag and starts a Parse
 * login. The login result passes through LoginResultHandler and FetchResultHandler into a
 * BackgroundPermissionResultHandler.
 */
package app.autostart

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.dialogs5.ConfirmationDialogViewModel
import features.onboarding.AccountViewModel
import features.onboarding.FetchResultHandler
import app.navigation3.BackgroundPermissionResultHandler
import app.ui.items.EmailAndPasswordUIState
import app.ui2.findActivity
import com.parse.ParseUser
import java.util.Locale
import account2.LoginCallback

// kind 0: auto-start permission check, kind 1: login with the stored credentials
class StartupCheckAction internal constructor(
    private val kind: Int,
    private val context: Context?,
    private val target: Any?,
    private val callback: Any?,
    private val navController: Any?,
    private val stateHolder: Any?
) : Function0<Unit> {
    /**
     * Reuses the navController and stateHolder slots for the settings model and onDenied, which
     * kind 0 casts back.
     */
    constructor(
        uiState: AutoStartViewModel.AutoStartUiState,
        permissionRequester: (Activity?, ConfirmationDialogViewModel) -> Boolean,
        context: Context,
        settings: ConfirmationDialogViewModel,
        onDenied: (Boolean) -> Unit
    ) : this(0, context, uiState, permissionRequester, settings, onDenied)

    constructor(
        accountViewModel: AccountViewModel,
        context: Context,
        onLocationReady: () -> Unit,
        navController: NavHostController,
        stateHolder: State<*>
    ) : this(1, context, accountViewModel, onLocationReady, navController, stateHolder)

    override fun invoke() {
        when (kind) {
            0 -> {
                val uiState = target as AutoStartViewModel.AutoStartUiState
                // With auto-start disabled nothing is requested; otherwise onDenied(false) runs
                // only when permissionRequester returns false.
                if (!uiState.enabled) return
                val activity = context!!.findActivity()
                val permissionRequester = callback as (Activity?, ConfirmationDialogViewModel) -> Boolean
                if (!permissionRequester(activity, navController as ConfirmationDialogViewModel)) {
                    val onDenied = stateHolder as (Boolean) -> Unit
                    onDenied(false)
                }
            }

            else -> {
                val accountViewModel = target as AccountViewModel
                val navController = navController as NavHostController
                val onLocationReady = callback as () -> Unit
                val backgroundPermissionResultHandler = BackgroundPermissionResultHandler(
                    accountViewModel,
                    context!!,
                    onLocationReady,
                    navController,
                    stateHolder as State<*>
                )
                // Invalid input never reaches Parse: the handler is called with false directly,
                // and the loading flag is left untouched.
                if (!accountViewModel.isInputValid()) {
                    backgroundPermissionResultHandler.invoke(false)
                    return
                }

                accountViewModel.loadingFlow.value = true
                val email =
                    (
                        accountViewModel.emailAndPasswordState.value as EmailAndPasswordUIState
                    ).email
                val password =
                    (
                        accountViewModel.emailAndPasswordState.value as EmailAndPasswordUIState
                    ).password
                val accountManager = accountViewModel.accountManager
                val loginResultHandler = app.account.LoginResultHandler(
                    accountManager,
                    FetchResultHandler(accountViewModel, backgroundPermissionResultHandler)
                )
                // Lowercasing with Locale.ROOT keeps the username independent of the device
                // locale, so "ABC" is always sent as "abc"; the password is sent unchanged.
                val requestedUsername = email.lowercase(Locale.ROOT)
                // logInInBackground returns at once and the callback runs later, so invoke
                // finishes while loadingFlow is still true.
                ParseUser.logInInBackground(
                    requestedUsername,
                    password,
                    LoginCallback(loginResultHandler, accountManager)
                )
            }
        }
    }
}
