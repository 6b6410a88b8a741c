/*
 * Routes one callback argument to one of nine handlers picked by kind, each casting target and the
 * argument to the types that handler needs. The handlers cover sound playback, leaving a settings
 * screen, status bar colors, a time-gated road-type refresh, resetting a footer panel, route
 * state, matching HUD toasts and the HUD warning level. If kind is paired with the wrong target or
 * argument type, the call fails with a ClassCastException.
 */
package app.callbacks2

import app.coroutines.CoroutineLauncher

import androidx.core.view.WindowInsetsControllerCompat
import app.hud.HudToastConfig
import app.audio.SoundPlayer
import java.time.LocalTime
import nl.talririx.R
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.features.talvera.main.settings.TalveRaLicensePlateSettingsFragment
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.eventbuses.MediaPlayerAction
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmx.activities.main.MainActivity
import route.RouteStateHolder
import app.parking.notification.RoadChangeCheck as TimeWindowRefresh
import app.parking.notification.TopNotificationManager as TimeWindowViewModel
import rennorel.RennoRelLevel as HudToastType
import app.binding.MainScreenBinding as MainBinding
import app.binding.ToolbarScreenBinding as TripLoggingMainBinding
import di.WarningLevel
import kotlinx.coroutines.Dispatchers

/**
 * kind is fixed at construction, so each instance always runs the same branch against the same
 * target.
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Every branch casts p0 to a non-null type except kind 2, so a null argument throws in all
     * other kinds.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val value = p0 as Float
                @Suppress("UNCHECKED_CAST")
                target as (Float) -> Unit
                target(value)
            }
            1 -> {
                val value = p0 as MediaPlayerAction
                val player = target as SoundPlayer
                // Branches on enum position: ordinal 0 starts playback, 1 pauses, and 2 runs the
                // completion handler as if the track had ended. Any later ordinal is ignored.
                when (value.ordinal) {
                    1 -> player.mediaPlayer.pause()
                    0 -> player.mediaPlayer.start()
                    2 -> player.onCompletion(player.mediaPlayer)
                    else -> {}
                }
                Unit
            }
            2 -> {
                val value = p0 as ResultWrapper<*>?
                val fragment = target as TalveRaLicensePlateSettingsFragment
                // Only a non-null result that arrives while the fragment is resumed navigates
                // back. A null result, or one that arrives off screen, is dropped.
                if (fragment.isResumed && value != null) {
                    fragment.activity?.onBackPressed()
                }
                Unit
            }
            3 -> {
                val value = p0 as Boolean
                // The safe cast skips the styling when the host is any other activity. A target
                // that is not the trip detail fragment still throws.
                val activity = (target as TalveRaTripDetailFragment).activity as? TalveRaMainActivity
                if (activity != null) {
                    // True gives a nightmodeBlack bar and turns light-status-bar appearance off.
                    // False gives nightmodeWhite and turns it on.
                    activity.window.statusBarColor = activity.getColor(
                        if (value) R.color.nightmodeBlack else R.color.nightmodeWhite
                    )
                    WindowInsetsControllerCompat(activity.window, (activity.binding as TripLoggingMainBinding).root)
                        .isAppearanceLightStatusBars = !value
                }
                Unit
            }
            4 -> {
                val value = p0 as Int
                val viewModel = target as TimeWindowViewModel
                // roadType is stored before the time check, so it is kept even when the refresh is
                // skipped.
                viewModel.roadType = value
                val time = LocalTime.now()
                // Only refresh between the configured start and end time, otherwise clear the state
                if (time.isAfter(TimeWindowViewModel.quietStart) && time.isBefore(TimeWindowViewModel.quietEnd)) {
                    CoroutineLauncher.launch(Dispatchers.Default, TimeWindowRefresh(viewModel, null))
                } else {
                    viewModel.gasNotificationState.value = null
                }
                Unit
            }
            5 -> {
                val value = p0 as Boolean
                if (value) {
                    ((target as MainActivity).binding as MainBinding).footerSection.panel.reset()
                }
                Unit
            }
            6 -> {
                val value = p0 as RouteEvent
                val holder = target as RouteStateHolder
                // A non-null route never overwrites holder.route; only its absence clears it.
                // routeState is updated on every event.
                if (value.talririxRoute == null) {
                    holder.route.value = null
                }
                holder.routeState.value = value.routeState
                Unit
            }
            7 -> {
                val value = p0 as HudToastConfig
                val type = target as HudToastType
                // This is the only kind that returns a Boolean instead of Unit. It matches a
                // config to a type by its text and priority.
                value.text == type.text && value.priority == type.priority
            }
            else -> {
                // Every kind outside 0 to 7 lands here and is treated as a warning-level update.
                val value = p0 as WarningLevel
                val manager = (target as HUDActivity).viewModel
                // Repeating the current level does nothing, so neither showWarning nor setWarnings
                // runs again.
                if (manager.warningType != value) {
                    manager.warningType = value
                    when (value) {
                        WarningLevel.WARNING, WarningLevel.WARNING_LONG -> manager.showWarning(HudToastType.DATA_WARNING)
                        else -> {
                            val type = HudToastType.DATA_WARNING
                            val toasts = manager.warnings
                            // Uses the same text-and-priority rule as kind 7 to drop every
                            // data-warning toast.
                            toasts.removeAll { it.text == type.text && it.priority == type.priority }
                            manager.setWarnings(toasts)
                        }
                    }
                }
                Unit
            }
        }
    }
}
