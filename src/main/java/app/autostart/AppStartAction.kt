/*
 * Wraps one bound call on a receiver as a no-argument function, picked by kind: 0 starts an
 * AutoStartViewModel, and any other value drives a SoundViewModel.
 */
package app.autostart

import alerts.sound.SoundAlertManager
import android.app.Application
import app.audio.Analytics
import app.debugmenu.ServiceActions
import settings.sound.SoundViewModel

// kind selects which bound receiver call this action performs
class AppStartAction internal constructor(private val kind: Int, private val receiver: Any) :
    Function0<Unit> {
    constructor(arity: Int, receiver: Any, owner: Class<*>, name: String?, signature: String?, flags: Int, kind: Int) : this(kind, receiver)
    override fun invoke() {
        when (kind) {
            0 -> (receiver as AutoStartViewModel).start()
            else -> {
                val viewModel = receiver as SoundViewModel
                val appContext: Application = viewModel.application
                // The safety notification and the deviceVolumeFlow update happen only while
                // isPlaying is false, so invoking this during playback does nothing.
                if (!Analytics.AppSettingsProvider.getInstance(appContext).isPlaying) {
                    SoundAlertManager.getInstance(appContext).playSafetyNotification(
                        ServiceActions(viewModel, 5)::invoke
                    )
                    viewModel.deviceVolumeFlow.value = true
                }
            }
        }
    }
}
