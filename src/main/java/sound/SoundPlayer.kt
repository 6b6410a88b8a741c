package sound

import app.audio.Analytics

/** Plays a sound file of the app's sound set through the speech engine (the queue that plays the alerts). */
object SoundPlayer {
    @JvmStatic
    fun playSound(engine: Analytics, fileName: String, onCompleted: (() -> Unit)?) {
        engine.speak(fileName, onCompleted = onCompleted ?: {})
    }
}
