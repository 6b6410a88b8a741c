package darkmode

import app.location.cache.RoadWarningState

/**
 * Whether night (dark) mode is on now, under the names the screens ask it: the state NightmodeTask
 * applies and keeps in RoadWarningState.hmpAlerting (NightmodeBus posts its changes).
 */
object DarkModeUtils {
    @JvmStatic fun isDarkMode(): Boolean = RoadWarningState.hmpAlerting
    @JvmStatic fun isNightMode(): Boolean = RoadWarningState.hmpAlerting
    @JvmStatic fun isNightmode(): Boolean = RoadWarningState.hmpAlerting
    @JvmStatic fun isNightModeActive(): Boolean = RoadWarningState.hmpAlerting
}
