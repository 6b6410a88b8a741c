package nl.talririx.services.parking

import app.notification.AppPrefs
import nl.talririx.parking.data.model.reponse.Parking4411ResponseSession
import nl.talririx.parking.domain.model.Parking4411Result

// ── SESSIE STATUS ───────────────────────────────────────────────────────────────

/**
 * Fetches the parking session whose id is stored under [Parking4411Service.PARKING_SESSION_PREF].
 */
suspend fun Parking4411Service.activeSessionResult(): Parking4411Result<Parking4411ResponseSession?>? =
    parkingRepository.getSession(
        AppPrefs.getIntPref(context, Parking4411Service.PARKING_SESSION_PREF, null)
    )

/** The id of the session stored under [Parking4411Service.PARKING_SESSION_PREF]; null while none is stored. */
internal val Parking4411Service.activeSessionId: Int?
    get() = AppPrefs.getIntPreference(context, Parking4411Service.PARKING_SESSION_PREF, null)?.takeIf { it >= 0 }
