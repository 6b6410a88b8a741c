/*
 * Handles lifecycle events for DisplayViewModel. On create it logs the display settings screen,
 * and on each resume it reloads the night mode type and premium access into the view model's
 * flows. All other events are ignored.
 */
package nightmode.settings

import text.Analytics.logScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import nl.talririx.models.enums.NightModeTypes

internal class DisplayCallbacks(
    val viewModel: DisplayViewModel
) : Function2<LifecycleOwner, Lifecycle.Event, Unit> {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        val application = viewModel.application
        when (event) {
            Lifecycle.Event.ON_CREATE -> logScreen(application, "settings_display_screen")

            Lifecycle.Event.ON_RESUME -> {
                viewModel.nightModeType.value = NightModeTypes.getCurrentNightmodeType(application)
                viewModel.isPro.value = viewModel.proRepository.hasPremiumAccess(application)
            }

            else -> {
                return
            }
        }
    }
}
