/*
 * Lifecycle callback for the map view settings screen: it logs a screen view when created and, on
 * every resume, reloads the access flag from isAccessGranted and three map options from the
 * repositories into the view model's state holders, so changes made elsewhere show up when the
 * user returns.
 */
package settings.general

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleOwner
import text.Analytics

class SettingsLifecycleObserver(private val viewModel: MapViewViewModel) :
    (LifecycleOwner, Event) -> Unit {
        override fun invoke(owner: LifecycleOwner, event: Event) {
            val application = viewModel.application
            // Events other than create and resume are ignored; the resume reload runs again each
            // time, not just the first.
            when (event) {
                Event.ON_CREATE -> Analytics.trackScreen(application, "settings_mapview_screen")
                Event.ON_RESUME -> {
                    viewModel._isProState.value =
                        viewModel.settingsRepository.isAccessGranted(application)
                    viewModel._isRouteInformationEnabledState.value =
                        viewModel.flowRepository.isRouteInformationEnabled(
                            application
                        )
                    viewModel._isAlwaysNorthEnabledState.value =
                        viewModel.flowRepository.isAlwaysNorthEnabled(
                            application
                        )
                    viewModel._isAutomaticZoomEnabledState.value =
                        viewModel.flowRepository.isAutomaticZoomEnabled(
                            application
                        )
                }

                else -> Unit
            }
        }
    }
