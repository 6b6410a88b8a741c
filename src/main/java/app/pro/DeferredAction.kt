/*
 * Runs one of several deferred actions as a no-argument function, with kind choosing the action
 * and the type target is cast to. Kinds 1 and 6 return a value (the tracker's refresh result and a
 * tab adapter), while the rest return Unit. Any kind outside 0 to 6 runs a speed-camera test
 * between two fixed coordinates.
 */
package app.pro

import android.app.Activity
import android.content.Intent
import androidx.room.InvalidationTracker
import app.base.ui.BaseViewBindingFragment
import app.map.incidents.TestMeisterViewModel
import nl.talririx.controllers.activities.base.BaseCreateProfileViewBindingActivity
import app.pager.FragmentTabAdapter
import com.google.android.gms.maps.model.LatLng
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.fmx.activities.main.MainActivity
import settings.general.CalendarViewModel

/**
 * A target whose type doesn't fit kind fails with ClassCastException only when invoke runs, not at
 * construction.
 */
class DeferredAction(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = target as Activity
                val intent = Intent(activity, OnboardingActivity::class.java).apply {
                    putExtra("extra_navigate_to", "navigate_to_register")
                }

                // Plain startActivity, so no result comes back, unlike kind 2.
                activity.startActivity(intent)
            }

            1 -> {
                // Hands back the tracker's refresh result instead of Unit.
                return (target as InvalidationTracker).refreshVersionsAsync()
            }

            2 -> {
                val activity = target as BaseCreateProfileViewBindingActivity<*>
                // Kind 2 launches the same onboarding screen for login through the activity's
                // resultLauncher, so the outcome is delivered back to that activity.
                activity.resultLauncher.launch(Intent(activity, OnboardingActivity::class.java).apply {
                    putExtra("extra_navigate_to", "navigate_to_login")
                })
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ((kotlin.Boolean) -> kotlin.Unit)).invoke(true)
            }

            4 -> {
                val uiState = (target as CalendarViewModel).uiState
                val value = uiState.value
                val initialState = CalendarViewModel.CalendarState.Initial
                // Replaces the state with a new CalendarUIState wrapping Initial, resetting the
                // calendar screen.
                uiState.value = CalendarViewModel.CalendarUIState(initialState)
            }

            5 -> {
                (target as Function0<*>).invoke()
                return kotlin.Unit
            }

            6 -> {
                val activity = target as MainActivity
                // Tabs follow list order: mapStateHelper first, then bleScanner.
                return FragmentTabAdapter(
                    activity.supportFragmentManager, listOf(
                        *arrayOf<BaseViewBindingFragment<*>>(
                            activity.mapStateHelper,
                            activity.bleScanner
                        )
                    )
                )
            }

            else -> {
                (target as TestMeisterViewModel).runSpeedCamTest(
                    LatLng(
                        51.909758,
                        4.289936
                    ),
                    LatLng(51.901719, 4.266131)
                )
            }
        }

        // Reached by kinds 0, 2, 3 and 4 and by every kind outside 0 to 6.
        return kotlin.Unit
    }
}
