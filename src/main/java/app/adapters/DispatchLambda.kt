/*
 * Runs one of several handlers for a one-argument callback, chosen by the integer kind given at
 * construction. Each branch casts the stored target and the argument to the types it expects. It
 * then either updates a view or view model and returns Unit, or passes both to a static helper and
 * returns that helper's result. Kinds 0 to 5 have their own branches, and any other value falls
 * through to the last branch. Pairing a kind with the wrong target or argument type fails with a
 * ClassCastException at the cast.
 */
package app.adapters

import android.view.View
import androidx.preference.PreferenceManager
import app.notification.PreferenceKeys
import com.polidea.rxandroidble2.RxBleConnection as DeviceSession
import com.google.gson.Gson
import nl.talririx.features.bledevices.models.data.TalririxDevice
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.fmcore.data.model.reports.SignallingSpamFilterImpl
import nl.talririx.fmcore.data.model.reports.SpamFilterReport
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.SignalScreens
import nl.talririx.models.enums.SoundPacks
import nl.talririx.views.nightmode.NightmodeEditText
import nl.talririx.views.parking.Parking4411MapButton
import settings.sound.SpeechAndSoundPacksViewModel

/**
 * Single-argument callback; [kind] selects which handler runs against [target].
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                (target as NightmodeEditText).applyTheme(enabled)
                Unit
            }
            1 -> {
                p1 as View
                (target as Parking4411MapButton).visibility = 8
                Unit
            }
            2 -> TalririxTwo.onSessionEvent(target as TalririxTwo, p1 as DeviceSession.RxBleConnectionState)
            3 -> SignallingSpamFilterImpl.isSameReport(target as SpamFilterReport, p1 as SpamFilterReport)
            4 -> BleDeviceManager.isSameDevice(target as TalririxDevice, p1 as TalririxDevice)
            5 -> {
                val enabled = p1 as Boolean
                val viewModel = target as SpeechAndSoundPacksViewModel
                val enabledPreference = PreferenceKeys.SOUND_PACKS_ENABLED
                val application = viewModel.application
                // The flag is saved first, and updateState runs last in every path through this
                // branch.
                enabledPreference.putBoolean(application, enabled)
                if (!enabled) {
                    // Switching the feature off resets the chosen sound pack to the default one
                    val elbeNiaPreference = PreferenceKeys.SOUND_PACK
                    val packs = SoundPacks.DEFAULT
                    // The stored pack is compared as Gson JSON, and a missing key counts as the
                    // preference's default value. The write happens only when that stored or
                    // default JSON differs from SoundPacks.DEFAULT.
                    if (PreferenceManager.getDefaultSharedPreferences(application)
                            .getString(elbeNiaPreference.key, Gson().toJson(elbeNiaPreference.defaultValue)) != Gson().toJson(packs)
                    ) {
                        elbeNiaPreference.putString(application, Gson().toJson(packs))
                    }
                }
                viewModel.updateState()
                Unit
            }
            else -> {
                val enabled = p1 as Boolean
                (target as Function2<Any?, Any?, Any?>).invoke(SignalScreens.SPEED_CAMS, enabled)
                Unit
            }
        }
    }
}
