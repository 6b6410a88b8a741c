package nl.talririx.fmx.activities.main

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import app.preferences2.Preference

/**
 * When the fully-collapse preference is enabled and no navigation is active, marks the bottom sheet
 * as temporarily shown and moves it to [BottomSheetBehavior.STATE_HALF_EXPANDED] if it was collapsed.
 * After a delay the mark is cleared and a half-expanded sheet is collapsed again.
 */
class ShowSearchSheetTemporarilyJob(
    private val activity: MainActivity
) {

    suspend fun run() {
        val pref = Preference<Boolean>(activity.getDataStore2(), booleanPreferencesKey(KEY), DEFAULT_VALUE)
        // Returns at once when the preference is off; it defaults to false, so nothing below runs
        // until it has been enabled.
        if (!pref.read()) return

        val mainViewModel = activity.mainViewModel
        if (mainViewModel.isNavigationActive.value) return

        mainViewModel.isCollapsedBottomSheet.value = true

        val state = activity.mainBottomSheetBehavior.state
        if (state == BottomSheetBehavior.STATE_COLLAPSED
            && mainViewModel.isSearchBottomSheetAvailable.value == true
            && mainViewModel.mainScreenSizeState.value != MainViewModel.ScreenSize.Route2
        ) {
            activity.mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        // Holds for 15 s; if the coroutine is cancelled during this delay, the reset below does
        // not run and isCollapsedBottomSheet stays true.
        delay(DISPLAY_TIME_MILLIS)

        mainViewModel.isCollapsedBottomSheet.value = false
        // Only a sheet still half expanded is collapsed, so a state the user chose during the
        // delay is kept.
        if (activity.mainBottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            activity.mainBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    private companion object {

        /** Preference key */
        const val KEY = "pref_fully_collapse_bottomsheet"

        const val DEFAULT_VALUE = false

        /** Time the sheet stays half expanded, in milliseconds */
        const val DISPLAY_TIME_MILLIS = 15_000L
    }
}
