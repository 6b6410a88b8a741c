/*
 * A no-argument supplier that applies the action chosen by kind to the target captured at
 * construction. Kinds 0–7 each cast the target and return either a value or Unit. Those bodies
 * include reading a pager page, resolving a source, wiring a dialog click, building a DAO or a map
 * symbol layer, and starting a password reset. Any other kind treats the target as a View and
 * plays reject haptic feedback.
 */
package app.callbacks2

import android.util.Patterns
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.pager.PagerState
import com.parse.ParseCloud
import java.util.Locale
import app.account.AccountManager
import account2.ResetPasswordCallback
import app.binding.ActionGridBinding as ViewTalveRaManualBinding
import app.dispatch3.BaseMapController
import app.data.speedtraps.GalbeZoDaoImpl
import app.datasource.SourceProvider
import app.lambdas2.DatabaseLambda as ResultCallbacks
import app.map.incidents.TestMeisterViewModel
import app.talvera.ui.ManualTripDialog
import app.talvera.ui.SingleShotClickListener
import app.ui.items.EmailAndPasswordUIState
import features.onboarding.AccountViewModel
import nl.talririx.features.dash.onboarding.DashOnboardingActivity
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase_Impl
import nl.talririx.fmcore.data.model.reports.IncidentType
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import text.Analytics
import app.services.ServiceLocator

class SupplierCallbacks(val target: Any?, val kind: Int) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as (Boolean) -> Any?).invoke(true)
                return Unit
            }
            1 -> return (target as PagerState).currentPage
            2 -> return (ServiceLocator.getEntryPoint(target as DashOnboardingActivity, SourceProvider::class.java) as SourceProvider).getSource()
            3 -> {
                val dialog = target as ManualTripDialog
                // binding must be set before this runs, because !! throws if the dialog's view is
                // not yet bound.
                val itemRow = (dialog.binding!! as ViewTalveRaManualBinding).itemRow
                itemRow.root.setOnClickListener(SingleShotClickListener(dialog, itemRow))
                return Unit
            }
            // Each call builds a new DAO over the same database instance.
            4 -> return GalbeZoDaoImpl(target as DbReportsDatabase_Impl)
            5 -> {
                val resultCallbacks = ResultCallbacks(2)
                val viewModel = target as AccountViewModel
                val application = viewModel.application
                // The event is logged on every tap, even when the email turns out to be invalid.
                Analytics.logEvent(application, "account_wachtwoord_vergeten")
                val emailState = viewModel.emailAndPasswordState
                val email = (emailState.value as EmailAndPasswordUIState).email
                // An invalid address only sets the error flag. No loading state is shown and no
                // request is sent.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    viewModel.setEmailError(true)
                } else {
                    // Loading is set before the request is sent, so the UI shows progress while
                    // the cloud call runs in the background.
                    viewModel.loadingFlow.value = true
                    val accountManager = AccountManager.getInstance(application)
                    // The email is read again from state rather than reusing the value checked
                    // above.
                    val currentEmail = (emailState.value as EmailAndPasswordUIState).email
                    val onResult = features.onboarding.ResetPasswordResultHandler(viewModel, resultCallbacks)
                    ParseCloud.callFunctionInBackground(
                        "resetPassword",
                        mapOf("userEmail" to currentEmail.lowercase(Locale.ROOT)),
                        ResetPasswordCallback(onResult, accountManager)
                    )
                }
                return Unit
            }
            6 -> {
                val controller = target as BaseMapController
                // The source id is the prefix plus a fixed suffix. A prefix of "route" gives
                // "route-symbol-center-source", which must match the id of the source the
                // controller adds.
                return SymbolLayer(
                    controller.centerLayerId,
                    (controller.layerPrefix + "-symbol-center-source")
                ).withProperties(
                    PropertyFactory.iconImage("{image}"),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconAnchor("center"),
                    PropertyFactory.iconSize(controller.iconScale)
                )
            }
            7 -> {
                val vm = target as TestMeisterViewModel
                // Sends a test incident of the reindeer-near-the-road type through the view model.
                vm.sendIncidentTest(type = IncidentType.REINDEER_NEAR_THE_ROAD)
                return Unit
            }
        }
        (target as View).performHapticFeedback(HapticFeedbackConstants.REJECT)
        return Unit
    }
}
