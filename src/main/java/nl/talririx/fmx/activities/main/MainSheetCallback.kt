/*
 * Keeps the activity in step with the main bottom sheet as it moves. Each slide offset is passed
 * to updateSheetSlideOffset and sets the shadows, and once the sheet settles the offset is pinned
 * to 0 or 1 and any pending route event is delivered. In the Route screen, a drag sends the sheet
 * to the opposite end. A drag also arms resetPending, so the next settled state saves whether the
 * sheet ended fully collapsed under the pref_fully_collapse_bottomsheet DataStore key.
 */
package nl.talririx.fmx.activities.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.MainScreenBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.talririx.fmx.activities.main.MainViewModel.MainScreenRoute
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.util.dpToPx

class MainSheetCallback(private val activity: MainActivity) : BottomSheetBehavior.BottomSheetCallback() {


    /**
     * Set during a drag; while true, each later state change launches a save coroutine, and only a
     * settled expanded, half-expanded or collapsed state clears it.
     */
    private var resetPending = false
    /**
     * Last fully expanded or collapsed state seen in the Route screen; the flip moves the sheet to
     * the other one.
     */
    private var previousState = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Allows one flip per gesture: cleared when a flip is issued, restored once the sheet reaches
     * expanded or collapsed.
     */
    private var canAutoCollapse = true



    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        updateSheetSlideOffset(activity, activity.viewModel, activity.mainBottomSheetBehavior, bottomSheet, slideOffset)

        (activity.binding as MainScreenBinding).let { b ->
            // Schaduw voor de CoordinatorLayout en het navigatiedeel zolang de sheet verder open is dan ingeklapt
            b.coordinatorLayout.translationZ =
                if (slideOffset > 0f) dpToPx(2) else 0f
            b.navSection.root.translationZ =
                if (slideOffset > 0f) dpToPx(3) else 0f
        }
    }



    @SuppressLint("MissingPermission")
    override fun onStateChanged(bottomSheet: View, newState: Int) {

        if (newState == BottomSheetBehavior.STATE_SETTLING) {
            // Korte trilling zodra de sheet zich gaat zetten
            val vibrator: Vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // A one-millisecond pulse at amplitude 1, the lowest valid non-zero amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(1, 1))
        }

        // Ingeklapt of half uitgeklapt
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            // The deferred route event is delivered once and then dropped, so it is not replayed
            // on the next settle.
            activity.routeEventHandler?.let { r ->
                activity.viewModel.onRouteEvent(r)
                activity.routeEventHandler = null
            }
            // Slide offset handmatig naar 0.0f
            updateSheetSlideOffset(activity, activity.viewModel, activity.mainBottomSheetBehavior, bottomSheet, 0f)

            MainActivity.setSheetState(activity, newState)
        }

        // Volledig uitgeklapt
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // Slide offset handmatig naar 1.0f
            updateSheetSlideOffset(activity, activity.viewModel, activity.mainBottomSheetBehavior, bottomSheet, 1f)

            if (activity.viewModel.currentMainScreenRoute.value == MainScreenRoute.Map) {
                // Hoogstens eens per minuut
                if (SystemClock.elapsedRealtime() - activity.viewModel.defaultZoomLevelOnStop > 1000L * 60) {
                    // defaultZoomLevelOnStop serves as an elapsedRealtime timestamp here: a call
                    // at 100000 ms allows the next one only after 160000 ms.
                    activity.viewModel.defaultZoomLevelOnStop = SystemClock.elapsedRealtime()
                    activity.attributionViewModel.value.callMyClickableDashOpenMap()
                }
            }
        }

        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            // Bij het inklappen van het overzicht terug naar de kaart
            if (activity.viewModel.currentMainScreenRoute.value == MainScreenRoute.Overview) {
                activity.viewModel.setMainScreenRoute(MainScreenRoute.Map)
            }
        }

        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // Verberg het toetsenboord
            (activity.binding as MainScreenBinding).pagerSection.footerSection.inputField.let { e ->
                (e.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                    e.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }

            // runBlocking holds the main thread until the preference read ends, so resetPending is
            // already set when this same event reaches the save check below.
            runBlocking {
                if (activity.viewModel.currentMainScreenRoute.value == MainScreenRoute.Route) {
                    // The Route screen never arms the reset, so the stored preference stays
                    // untouched.
                    return@runBlocking
                }

                val prefStore = PreferenceStore.getDataStore2(activity)
                val prefFullyCollapseBottomsheetDataStore = Preference(
                    dataStore = prefStore,
                    key = booleanPreferencesKey("pref_fully_collapse_bottomsheet"),
                    defaultValue = false
                )

                // If the sheet was last left fully collapsed, only an unlocked sheet arms the
                // reset; otherwise every drag arms it.
                if (prefFullyCollapseBottomsheetDataStore.read()) {
                    if (!activity.viewModel.bottomSheetStateLocked.value) {
                        resetPending = true
                    }
                } else {
                    resetPending = true
                }
            }
        }


        // In de route-weergave klapt de sheet na een sleepbeweging naar de andere stand
        if (activity.viewModel.currentMainScreenRoute.value == MainScreenRoute.Route) {
            // Example: after settling COLLAPSED, a drag yields SETTLING with canAutoCollapse true,
            // so the sheet is sent to EXPANDED and later SETTLING events are ignored until it
            // settles again.
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    canAutoCollapse = true
                    previousState = newState
                }
                else -> if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || canAutoCollapse && newState == BottomSheetBehavior.STATE_SETTLING) {
                    canAutoCollapse = false
                    when (previousState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            activity.mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            activity.mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
        }


        // Sla op of de sheet volledig ingeklapt is
        if (resetPending) {
            // The save runs asynchronously, so launches for DRAGGING or SETTLING only clear
            // bottomSheetMayCollapse.
            activity.lifecycleScope.launch {
                // lazy skips the DataStore lookup on launches that save nothing.
                val prefFullyCollapseBottomsheetDataStore = lazy {
                    Preference(
                        dataStore = PreferenceStore.getDataStore2(activity),
                        key = booleanPreferencesKey("pref_fully_collapse_bottomsheet"),
                        defaultValue = false
                    )
                }
                activity.viewModel.bottomSheetMayCollapse.value = false
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    prefFullyCollapseBottomsheetDataStore.value.save(false)
                    resetPending = false
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // True is stored only when the sheet settles collapsed, and it makes later
                    // drags respect bottomSheetStateLocked.
                    prefFullyCollapseBottomsheetDataStore.value.save(true)
                    resetPending = false
                }
            }
        }

    }
}
