/*
 * Holds the handlers for several shortcut taps in one class. The kind chosen at construction picks
 * the branch, while target and argument stay untyped and are cast inside that branch, so each kind
 * needs its matching pair of objects or the call throws.
 */
package parking.topnotification

import android.content.Context
import android.content.Intent
import android.view.View
import app.audio.SpeechPlayer
import app.menu.MenuViewModel
import app.ble.warnings.PairedDevicesViewModel
import app.notification.PreferenceKeys
import nl.talririx.features.bledevices.views.activities.DeviceActivity
import nl.talririx.features.bledevices.views.activities.TalririxDevicePairingActivity
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.models.enums.SoundPacks

/** Click handlers for the sound, pairing and device shortcuts, selected by [kind]. */
class DeviceShortcutAction(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : () -> Unit {

    /**
     * Maps to the last branch, storing the view model as target and the context as argument.
     */
    constructor(context: Context, viewModel: MenuViewModel) : this(3, viewModel, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                (target as View).performHapticFeedback(16)
                SpeechPlayer.getInstance(argument as Context).play(SoundFiles.CONFIRM.fileName, null)
            }
            1 -> {
                // Target is only cast here, which checks its type, and it is not used afterwards.
                target as PairedDevicesViewModel
                val context = argument as Context
                val intent = Intent(context, TalririxDevicePairingActivity::class.java)
                intent.putExtra("pair_another", true)
                // Single-top reuses the pairing screen if it is already on top instead of stacking
                // another copy, and the screen receives pair_another set to true.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
            }
            // Kind 2 forwards the chosen sound pack to the callback held as target.
            2 -> (target as (SoundPacks) -> Unit)(argument as SoundPacks)
            else -> {
                val fmTwoIsNew = PreferenceKeys.fmTwoIsNew
                val context = argument as Context
                fmTwoIsNew.putBoolean(context, false)
                val viewModel = target as MenuViewModel
                // The view model clears the same flag once more.
                fmTwoIsNew.putBoolean(context, false)
                // With no paired devices the tap leads to pairing, otherwise to the device screen,
                // and in both cases the tap is logged afterwards.
                if (viewModel.bleDeviceManager.pairedDevices.isEmpty()) {
                    context.startActivity(
                        Intent(context, TalririxDevicePairingActivity::class.java)
                    )
                } else {
                    context.startActivity(Intent(context, DeviceActivity::class.java))
                }
                viewModel.logHamburgerItemTapped("Talririx_hardware")
            }
        }
    }
}
