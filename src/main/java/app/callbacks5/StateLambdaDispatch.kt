/*
 * Routes single-argument callbacks to one owner object, with kind fixing both the owner's type and
 * the argument's type. Most branches push the argument into view-model state. Kind 2 also persists
 * it as a preference. Kind 4 cancels a confirmation dialog and asks a cloud function to reset one
 * statistic. Kinds 5 and 6 hand off to static handlers and return their result. Any other kind
 * flips a Boolean state.
 */
package app.callbacks5

import activities.NorsavexHistoryViewModel
import android.app.Dialog
import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import app.binding.ScrollableListBinding
import app.dashboard2.RoadInfoViewModel
import app.dialogs6.ConfirmationDialog
import app.dispatch2.ReportsListViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.notification.PreferenceKeys
import settings.alerts.ReportViewModel
import app.statistics.ResetStatisticCallback
import com.parse.ParseCloud
import nl.talririx.controllers.fragments.achievements.AchievementFragment
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.enums.UserStatistic
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.services.parking.Parking4411Service
import text.Analytics

// Runs one of several single-argument callbacks on owner, chosen by kind.
class StateLambdaDispatch(
    val owner: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (owner as NorsavexHistoryViewModel).setLoading(loading = p1 as Boolean)
            Unit
        }
        1 -> {
            (owner as ReportsListViewModel).selectCountry(country = p1 as Country)
            Unit
        }
        2 -> {
            val enabled = p1 as Boolean
            val viewModel = owner as ReportViewModel
            // The view-model state and the stored preference receive the same flag, which keeps
            // them in step.
            viewModel.scope.value = enabled
            PreferenceKeys.talveRaNotificationAfterTrip.putPreference(viewModel.application, enabled)
            Unit
        }
        3 -> {
            (owner as RoadInfoViewModel).errorState.value = p1 as Location
            Unit
        }
        4 -> {
            val dialog: Dialog = p1 as ConfirmationDialog
            // The dialog is cancelled first, even when the fragment has no context and no reset
            // follows.
            dialog.cancel()
            val fragment = owner as AchievementFragment
            val context: Context? = fragment.context
            if (context != null) {
                val statistic = UserStatistic.TOP_SPRINT
                val params = HashMap<String, Any?>()
                // The cloud call gets a map whose only entry, fields, lists the backend type of
                // the one statistic being reset.
                params["fields"] = listOf(statistic.backendType)
                // This cast throws if the fragment's context is not a FragmentContextWrapper.
                ParseCloud.callFunctionInBackground("resetStatistic", params, ResetStatisticCallback(context as FragmentContextWrapper, statistic))
                val binding = fragment.binding as ScrollableListBinding?
                if (binding != null) {
                    // The shown value becomes a dash right away, without waiting for the
                    // background call's result.
                    binding.titleText.showValue("-")
                }
                val analyticsContext: Context? = fragment.context
                if (analyticsContext != null) {
                    Analytics.logEvent(analyticsContext, "reset_driving_statistics", StringParam("statistic", "top sprint"))
                }
            }
            Unit
        }
        5 -> TalririxTwo.handleError(owner as TalririxTwo, p1 as Throwable)
        6 -> Parking4411Service.handleResult(owner as Parking4411Service, p1 as Boolean)
        else -> {
            // The cast still checks that a Boolean was passed, but its value is ignored; a true
            // state becomes false whatever the argument is.
            p1 as Boolean
            val state = owner as MutableState<Boolean>
            state.value = !state.value
            Unit
        }
    }
}
