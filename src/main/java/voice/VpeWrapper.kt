package voice

import android.content.Context
import alerts.sound.SoundAlertManager
import app.audio.Analytics

/**
 * The voice prompt engine as the drawer uses it: the speech queue of the alert sounds. On arrival
 * the prompt that is speaking is stopped (enableOrDisable) before the reward sound plays.
 */
class VpeWrapper private constructor(context: Context) {
    private val manager = SoundAlertManager.getInstance(context)

    val engine: Analytics
        get() = manager.soundPlayer

    /** True while the engine is speaking a prompt. */
    fun isEnabled(): Boolean = manager.isSpeaking()

    /** Switches the speaking prompt off. */
    fun enableOrDisable() {
        manager.stopSpeaking()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = VpeWrapper(context.applicationContext)
    }
}
