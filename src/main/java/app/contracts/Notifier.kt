package app.contracts

import app.prefs.PreferenceValue

/** The signal settings the alert tasks read through ServiceLocator.getNotifier(). */
interface Notifier {
    /** Whether the pro police-hotspot signals are on. */
    val fmProHotspotsEnabled: PreferenceValue<Boolean>
}
