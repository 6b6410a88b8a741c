package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.models.enums.DriveState

/**
 * Separate from DriveStateFlow: sending to that flow does not post here.
 */
object DriveStateBus {

    /**
     * Do you want get notified when the DriveState changed
     */
    @JvmStatic
    val busDriveStateChanged: EventBus<DriveState> by lazy { create() }

    /** Builds the bus; busDriveStateChanged holds the one the app uses. */
    fun create(): EventBus<DriveState> = EventBus("DriveStateChanged", 0)
}
