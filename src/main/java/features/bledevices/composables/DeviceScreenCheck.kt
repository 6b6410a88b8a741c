package features.bledevices.composables

import androidx.compose.runtime.State
import app.devices.nav.DeviceSettingsItem

/**
 * R8-merged derived-state calculation of the device settings screen (first commit:
 * androidx.room.coroutines.a), told apart by [kind]: 1 tells whether the screen state ([target])
 * shows the home item, where back closes the report sheet's screen.
 */
class DeviceScreenCheck(private val target: Any, private val kind: Int) : () -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Boolean = when (kind) {
        1 -> (target as State<Any?>).value is DeviceSettingsItem.HomeItem
        else -> false
    }
}
