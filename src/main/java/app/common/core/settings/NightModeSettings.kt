package app.common.core.settings

import app.location.cache.RoadWarningState
import nl.talririx.services.base.TalririxBaseService

/** Run-mode settings the fleet (PDA) receiver reads when it restarts the app. */
object NightModeSettings {
    /** A restart goes through the background service while that service runs, else through the launcher screen. */
    @JvmStatic
    val useService: Boolean get() = TalririxBaseService.isRunning

    /** Whether night mode is on now (what NightmodeTask last posted on the night-mode bus). */
    @JvmStatic
    fun isEnabled(): Boolean = RoadWarningState.hmpAlerting
}
