/*
 * Listens for Bluetooth SCO audio state broadcasts and reports the outcome of a connection attempt
 * to the supplied callback. A connected state reports true, while a disconnected or error state
 * reports false only after a connecting state has been seen. Each report is followed by invoking a
 * DispatchAction built from the context and this receiver.
 */
package nl.talririx.fmcore.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.callbacks7.DispatchCallback
import app.audio.TtsLog
import app.util.DispatchAction

internal class BluetoothScoReceiver(private val callback: DispatchCallback) : BroadcastReceiver() {

    /**
     * Set on CONNECTING and never cleared here, so once it is set, every later disconnect or error
     * reports false.
     */
    private var connecting = false

    override fun onReceive(context: Context?, intent: Intent?) {

        val da = DispatchAction(0, context, this)

        if (intent != null && intent.action == AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED) {
            // A broadcast without the state extra defaults to ERROR and is handled by that branch.
            val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR)

            when (state) {
                AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                    TtsLog.logger.log("Bluetooth Sco is connected.")
                    callback.invoke(true)
                    da.invoke()
                }
                AudioManager.SCO_AUDIO_STATE_CONNECTING -> {
                    TtsLog.logger.log("Bluetooth Sco is connecting.")
                    connecting = true
                }
                AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                    TtsLog.logger.log("Bluetooth Sco is disconnected.")
                    if (connecting) {
                        callback.invoke(false)
                        da.invoke()
                    }
                }
                AudioManager.SCO_AUDIO_STATE_ERROR -> {
                    TtsLog.logger.log("Bluetooth Sco is disconnected due to an audio state error")
                    if (connecting) {
                        callback.invoke(false)
                        da.invoke()
                    }
                }
            }
        }
    }
}
