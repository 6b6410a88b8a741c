package drivestate

import app.location.cache.RoadWarningState

/** The current drive state's answer, under the name LBAMapOverlay calls. */
object DriveStateMgr {
    fun isDriving(): Boolean = RoadWarningState.driveState.isDriving()
}
