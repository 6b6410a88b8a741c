package hud

import android.content.Context

/** Whether the HUD screen is showing: HUDActivity reports its start and stop here. */
class HudDeviceManager private constructor() {
    @Volatile
    var active: Boolean = false

    companion object {
        private val instance = HudDeviceManager()

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): HudDeviceManager = instance
    }
}
