/*
 * Packs several unrelated callbacks into one Function1. The constructor's kind picks a branch,
 * target and arg are captured values cast to what that branch needs, and p1 is the call's own
 * argument. Branches 2 and 4 return a query result and a disposable, and the rest return Unit. A
 * target, arg or p1 of the wrong type for its branch fails with a ClassCastException when invoked.
 */
package app.talvera.ui

import androidx.compose.animation.core.KeyframesWithSplineSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.sqlite.SQLiteConnection
import app.design.composables.LifecycleEventHandler
import app.design.composables.LifecycleObserverDisposable
import app.notification.PreferenceKeys
import app.theme.ColorTheme
import app.threading.Duration2
import coroutines.launchOn
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCamDao_Impl
import nl.talririx.models.data.calendar.AppCalendar
import nl.talririx.models.enums.SignalScreens
import nl.talririx.triphistory.data.model.request.ManualTripRequest
import settings.general.SelectCalendarViewModel as CalendarSelectViewModel
import settings.warnings.WarningsSettingsViewModel

class ActionLambda(private val kind: Int, private val target: Any, private val arg: Any) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel = (target as ManualTripDialog).viewModel
                val manualTripRequest = arg as ManualTripRequest
                // The insert runs on the IO dispatcher and is not awaited, so invoke returns Unit
                // before the trip is stored.
                launchOn(Dispatchers.IO) {
                    viewModel.routeCalculator.insertTripManually(manualTripRequest)
                }
                Unit
            }

            1 -> {
                val checked = p1 as Boolean
                val viewModel = target as CalendarSelectViewModel
                val calendar = arg as AppCalendar
                val preference = PreferenceKeys.SELECTED_CALENDARS
                val application = viewModel.application
                // Copies the stored ids into a new HashSet so the edit does not touch the
                // preference's own collection; adding an id already present or removing an absent
                // one leaves the set unchanged.
                val selected = (preference.get(application) as Iterable<String>).toHashSet()
                if (checked) {
                    selected.add(calendar.id.toString())
                } else {
                    selected.remove(calendar.id.toString())
                }
                preference.set(application, selected)
                // The same set is saved to the preference first and then published to the view
                // model's state, so both hold identical ids.
                viewModel.selectedCalendars.value = selected
                Unit
            }

            // The speed cams' delete-by-ids step, on the caller's connection.
            2 -> DbSpeedCamDao_Impl.executeQuery(target as String, arg as List<*>, p1 as SQLiteConnection)
            3 -> {
                val config = p1 as KeyframesWithSplineSpec.KeyframesWithSplineSpecConfig<Color>
                // The duration comes from the shared Duration2 state, converted to milliseconds
                // and truncated to an Int.
                config.durationMillis = (arg as MutableState<Duration2>).value.toMillis().toInt()
                val theme = target as ColorTheme
                with(config) {
                    // Alternates the two palette colours at 0, 12.5%, 25% and 50% of the duration,
                    // each truncated toward zero; for 800 ms that gives 0, 100, 200 and 400 ms.
                    theme.palette.primary.base at 0
                    theme.palette.secondary.accent at (durationMillis * 0.125f).toInt()
                    theme.palette.primary.base at (durationMillis * 0.25f).toInt()
                    theme.palette.secondary.accent at (durationMillis * 0.5f).toInt()
                }
                Unit
            }

            4 -> {
                val lifecycle = (target as State<LifecycleOwner>).value.lifecycle
                val observer = LifecycleEventHandler(arg as State<(LifecycleOwner, Lifecycle.Event) -> Unit>)
                lifecycle.addObserver(observer)
                // Returns a disposable holding both the lifecycle and the observer, so the caller
                // keeps what is needed to remove the observer later.
                LifecycleObserverDisposable(lifecycle, observer)
            }

            else -> {
                val enabled = p1 as Boolean
                val screen: SignalScreens = (arg as WarningsSettingsViewModel.BasicWarningUIState).screen
                (target as (SignalScreens, Boolean) -> Unit).invoke(screen, enabled)
                Unit
            }
        }
    }
}
