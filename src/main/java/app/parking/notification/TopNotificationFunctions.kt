package app.parking.notification

import android.location.Location
import app.notification.AppPrefs
import coroutines.launchOn
import app.util.gpsPathOf
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import routing.isHeadingAlongPolyline
import settings.sound.SoundViewModel
import kotlin.math.roundToInt

// Keeps the last distances (rounded to 25 m) from the start of the current traject report. When they keep
// growing, the user is not following the report's path and is more than 50 m away, the main thread is told.
fun TopNotificationManager.onLocationUpdate(location: Location) {
    val trajectReport = report as? BaseTrajectReport ?: return
    val startLocation = trajectReport.startLocation ?: trajectReport.location ?: return
    // Example: 137 m / 25 = 5.48, rounded to 5 and stored as 125 m.
    val distanceBucketed = (location.distanceTo(startLocation) / 25).roundToInt() * 25
    pendingSpeeds.add(distanceBucketed)
    val increasing = if (pendingSpeeds.size > 2) {
        // Equal neighbours still count as sorted, so a distance that stays the same also counts as
        // growing.
        val sorted = pendingSpeeds.sorted() == pendingSpeeds
        // The oldest entry is dropped after the check, so each check compares the last three
        // distances.
        pendingSpeeds.removeAt(0)
        sorted
    } else {
        false
    }
    if (increasing && !isHeadingAlongPolyline(
            6,
            location,
            report?.gpsPathOf(),
        ) &&
        (pendingSpeeds.lastOrNull() ?: 0) > 50
    ) {
        launchOn(Dispatchers.Main) {
            onMovedAwayFromReport()
        }
    }
}

// Stores the new value and puts it in the first field of the UI state.
fun SoundViewModel.onSoundEnabledChanged(enabled: Boolean) {
    AppPrefs.put(context, AppPrefs.soundEnabled, enabled)
    mutableUiState.value = mutableUiState.value.copy(enabled)
}
