/*
 * Wraps one of two zero-argument actions behind a kind code. Kind 0 passes the stored pin to a
 * stored function, and every other kind plays a test emergency-vehicles warning sound.
 */
package app.bottomsheet2

import android.content.Context
import app.ble.warnings.WarningType
import app.ble.warnings.WarningsViewModel
import app.ui.components.Banner
import nl.talririx.R
import nl.talririx.fmcore.models.enums.UserPin

class ActionCallback(val kind: Int, val target: Any, val argument: Any) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> { val block = target as Function1<UserPin, Unit>
                val pin = argument as UserPin
                block(pin) }
            else -> { val warningsViewModel = target as WarningsViewModel
                val type = WarningType.EMERGENCY_VEHICLES
                val success = warningsViewModel.testSound(type)
                if (!success) {
                    // argument is read as a Context only here, when playback fails, to build the
                    // banner text.
                    val context = argument as Context
                    Banner.getInstance(context).show(Banner.Message(context.getString(R.string.cant_play_sound)))
                } }
        }
    }
}
