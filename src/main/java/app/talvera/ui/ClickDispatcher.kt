/*
 * Handles clicks for two screens, chosen by switchId. On the manual trip dialog it starts the
 * loading animation and launches CalculateRouteAction in the view model's scope. On the trip
 * logging settings screen it records an analytics event and opens a help page with an ACTION_VIEW
 * intent.
 */
package app.talvera.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.services.ServiceLocator
import app.talvera.settings.TalveRaSettingsFragment
import kotlinx.coroutines.launch
import nl.talririx.fmcore.views.button.MultiButton
import text.Analytics

// Shared click listener; switchId selects which click action runs.
class ClickDispatcher(
    private val view: View,
    private val fragment: Fragment,
    private val switchId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Id 0 expects a MultiButton view in a ManualTripDialog. Every other id opens the FAQ and
        // expects a TalveRaSettingsFragment.
        when (this.switchId) {
            0 -> {
                view as MultiButton
                // The animation stops in AddManualTripCollector when a TripState or
                // RouteCalculationFailedState arrives.
                view.startLoadingAnimation()
                val vm = (fragment as ManualTripDialog).viewModel
                vm.viewModelScope.launch(
                    block = { CalculateRouteAction(vm).run() }
                )
            }
            else -> {
                Analytics.trackEvent(
                    context = v.context,
                    name = "trip_logging_settings_faq_opened",
                    params = mapOf<String, Any?>()
                )
                ServiceLocator.ensureInitialized()
                val viewContext: Context = view.context

                val uri = Uri.parse("https://www.trafficapp.example/rithistorie-help")

                // ACTION_VIEW lets the system pick an app that can show the web page;
                // Fragment.startActivity throws if the fragment is not attached.
                val intent = Intent(Intent.ACTION_VIEW, uri)

                (fragment as TalveRaSettingsFragment).startActivity(intent)
            }
        }
    }
}
