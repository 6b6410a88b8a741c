/*
 * Bundles three unrelated actions behind one no-argument function, so any of them can be handed to
 * code that only accepts a () -> Unit. The fields are untyped and are cast on each invoke
 * according to kind. A mismatched target or payload therefore fails with ClassCastException when
 * the callback runs, not when it is built. The logout branch stores the remembered login, logs
 * out, starts asynchronous cleanup and then replaces the current activity with onboarding.
 */
package app.reports.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.core.AppPrefs
import app.notification.PreferenceKeys
import app.permissions.PermissionChecker
import app.profile.LogoutAction
import app.profile.ProfileViewModel
import app.ui2.findActivity
import kotlinx.coroutines.launch
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.fmcore.data.model.reports.BaseReport
import settings.advanced.TripUpdater
import settings.advanced.TroubleshootViewModel

/**
 * Shared callback: [kind] 0 passes [payload] to the click handler in [target],
 * 1 asks for background location access, any other value logs out and opens onboarding.
 */
class ReportActionCallback(
    val kind: Int,
    val target: Any,
    val payload: Any
) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            // target must be a function taking a BaseReport, and payload must be the report. At
            // runtime only the Function1 type is checked, not its generic parameter.
            0 -> (this.target as Function1<BaseReport, Unit>).invoke(this.payload as BaseReport)
            1 -> {
                val activity =
                    (this.target as Context).findActivity()
                // Nothing happens when the context has no activity or when the permission is
                // already granted.
                if (activity != null && !PermissionChecker.hasPermission(
                        activity,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                ) {
                    // The TripUpdater is built from payload, which must be a TroubleshootViewModel
                    // here.
                    PermissionChecker.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        TripUpdater(this.payload as TroubleshootViewModel, 0)
                    )
                }
            }

            else -> {
                val viewModel =
                    this.target as ProfileViewModel
                val accountManager =
                    AccountManager.Companion.getInstance(viewModel.application) as AccountManager
                val user = accountManager.user
                // With no signed-in user, the saved-login and logout steps are skipped, but
                // onboarding is still opened below.
                if (user != null) {
                    val component = PreferenceKeys.accountSavedLogin
                    val context: Context = viewModel.application
                    val userName = user.userName
                    val userName2: String
                    // Only e-mail logins that are not Google logins are remembered
                    if (Patterns.EMAIL_ADDRESS.matcher(userName)
                            .matches()
                    ) {
                        if (!AppPrefs.fmProIsGoogleLogin.getBoolean(context)) userName2 =
                            user.userName ?: ""
                        else userName2 = ""
                    } else userName2 = ""
                    component.putString2(context, userName2)
                    (AccountManager.Companion.getInstance(context) as AccountManager).logOut()
                    // The launched coroutine runs asynchronously, so the activity switch below
                    // does not wait for it.
                    viewModel.viewModelScope.launch { LogoutAction(viewModel).logout() }
                }
                // payload must be an Activity, because it serves both as the start context and as
                // the activity that is finished. Finishing it keeps back navigation from returning
                // to it.
                val activityContext = this.payload as Context
                activityContext.startActivity(
                    Intent(
                        activityContext,
                        OnboardingActivity::class.java
                    )
                )
                (activityContext as Activity).finish()
            }
        }
    }
}
