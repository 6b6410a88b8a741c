/*
 * Routes several screen callbacks through one untyped two-argument function. The viewModel and
 * argument types it expects depend on kind.
 */
package app.navigation4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import nl.talririx.models.enums.SignalScreens
import settings.advanced.AchievementSettingsViewModel
import settings.warnings.WarningsSettingsViewModel
import text.Analytics

// Shared handler: kinds 0 and 1 play a warning's test sound, any other kind logs the achievements screen on creation.
class MultiActionHandler(val viewModel: ViewModel, val kind: Int) : Function2<Any, Any?, Unit> {

    /**
     * Each branch casts its arguments and viewModel. A mismatch throws ClassCastException: with
     * kind 2 and a SignalScreens first argument, the LifecycleOwner cast fails.
     */
    override fun invoke(object1: Any, object2 : Any?) {
        when(kind) {
            0 -> {
                val entry = object1 as SignalScreens
                // The flag is cast but never passed on, so playTestSound gets only the screen.
                val shouldEnable = object2 as Boolean
                (viewModel as WarningsSettingsViewModel).playTestSound(entry)
            }
            // Uses the same casts as kind 0, but always passes false as playTestSound's second
            // argument.
            1 -> {
                val entry = object1 as SignalScreens
                val shouldEnable = object2 as Boolean
                (viewModel as WarningsSettingsViewModel).playTestSound(entry, false)
            }
            else -> {
                val owner = object1 as LifecycleOwner
                val lifecycleEvent = object2 as Lifecycle.Event
                // Only ON_CREATE logs the event. Every other lifecycle event does nothing.
                when (lifecycleEvent) {
                    Lifecycle.Event.ON_CREATE -> Analytics.logEvent((viewModel as AchievementSettingsViewModel).application, "settings_achievements_screen")
                    else -> {}
                }
            }
        }
    }
}
