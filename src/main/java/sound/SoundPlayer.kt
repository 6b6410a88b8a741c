package sound

import android.content.Context

import app.audio.Analytics
import app.audio.AppSettingsProvider

/** Plays a sound file of the app's sound set through the speech engine (the queue that plays the alerts). */
object SoundPlayer {
    @JvmStatic
    fun playSound(engine: Analytics, fileName: String, onCompleted: (() -> Unit)?) {
        engine.speak(fileName, onCompleted = onCompleted ?: {})
    }

    /** [playSound] as the view-based sound-pack dialogs call it ([defaults] is unused). */
    @JvmStatic
    fun playDefault(engine: Analytics, fileName: String, onCompleted: (() -> Unit)?, defaults: Int) {
        playSound(engine, fileName, onCompleted)
    }

    /** The speech engine of [SoundPlayer]'s callers. */
    object Companion {
        @JvmStatic
        fun getInstance(context: Context): Analytics = AppSettingsProvider.getInstance(context)
    }
}
