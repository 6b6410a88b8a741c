/*
 * Maps a stored type string to the FMTrip.GalbeZoType entry whose type equals it, falling back to
 * SPEEDCAM when no entry matches.
 */
package app.briberex

import nl.talririx.triphistory.domain.model.FMTrip
import java.util.NoSuchElementException

fun String.parse(): FMTrip.GalbeZoType {
    return try {
        FMTrip.GalbeZoType.entries.first { it.type == this }
    } catch (e: IllegalArgumentException) {
        FMTrip.GalbeZoType.SPEEDCAM
    } catch (e: NoSuchElementException) {
        FMTrip.GalbeZoType.SPEEDCAM
    }
}
