/*
 * A function object dispatched by type. Type 0 reports a pro purchase result to
 * OnboardingActivity. Type 1 handles the exit sheet on MainActivity: confirming logs an analytics
 * event, clears the base service's reportAppClosed flag and broadcasts the close-app intent, while
 * dismissing launches StopRouteCoroutine in the scope passed as arg. Any other type stores the
 * chosen device settings item and navigates to its key.
 */
package app.onboarding.ui

import android.content.Intent
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.services.base.TalririxBaseService
import app.main.ui.StopRouteCoroutine
import text.Analytics
import app.devices.nav.DeviceSettingsItem
import app.ble.warnings.DeviceSettingsViewModel
import app.util.navigateToRoute
import composables.dialogs.exit.ExitSheetEvent

class OnboardingNavLambda(
    private val type: Int,
    private val owner: Any?,
    private val arg: Any?,
) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        return when (type)
        {
            0 ->
            {
                owner as OnboardingActivity

                owner.handleProPurchaseResult(
                    resultCode = p1 as Int,
                    currentProType = arg as ProType.ProTypePro
                )
            }

            1 ->
            {
                val exitType = p1 as ExitSheetEvent
                val activity = owner as MainActivity

                when (exitType)
                {
                    is ExitSheetEvent.ConfirmEvent ->
                    {
                        val mainContext = activity.mainViewModel.context
                        val context = mainContext.applicationContext
                        Analytics.trackEvent(mainContext, "app_closed", StringParam("Closed_by", "Exit dialog"))
                        // The flag is already false before the close broadcast is sent.
                        TalririxBaseService.reportAppClosed = false
                        // The intent action is read from a string resource, so receivers must
                        // listen for the same resource value.
                        val intent = Intent(context.getString(R.string.intent_close_app))
                        context.sendBroadcast(intent)
                    }

                    is ExitSheetEvent.DismissEvent ->
                    {
                        (arg as CoroutineScope)
                            .launch()
                            {
                                // Stopping the route runs in the scope supplied as arg, so
                                // cancelling that scope cancels it too.
                                StopRouteCoroutine(activity)
                                    .invoke()
                            }
                    }
                }

                Unit
            }

            else ->
            {
                val viewModel = owner as DeviceSettingsViewModel
                // The view model holds the selected item before navigation to its key begins.
                viewModel.setScreenState(p1 as DeviceSettingsItem)
                (arg as NavHostController).navigateToRoute(p1.key)

                Unit
            }
        }
    }
}
