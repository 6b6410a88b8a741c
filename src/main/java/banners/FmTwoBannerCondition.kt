package banners

import android.content.Context
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.managers.ble.BleDeviceManager

/**
 * When the FM-device auto-start page shows its FM two banner: while no FM two is paired (the
 * Compose auto-start page shows its hardware banner the same way, while there is no device).
 */
object FmTwoBannerCondition {
    @JvmStatic
    fun isMet(context: Context): Boolean =
        FMDeviceVersion.TWO !in BleDeviceManager.getInstance(context).pairedTypes
}
