package app.callbacks

import android.content.Context
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper

/**
 * The phone's own alarm when the driver is warned about driving the wrong way (WdwService): a
 * beep on the given audio stream (5 is AudioManager.STREAM_NOTIFICATION), as the HUD's buzzer
 * plays it. [context] gives the service's context when the sound is played.
 */
class WdwSoundPlayer(private val streamType: Int, private val context: () -> Context) {
    private val handler = Handler(Looper.getMainLooper())

    fun startSound() = play()

    fun play() {
        val tone = ToneGenerator(streamType, 100)
        tone.startTone(ToneGenerator.TONE_PROP_BEEP2, 1000)
        handler.postDelayed({ tone.release() }, 1100L)
    }
}
