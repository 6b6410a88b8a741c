package lib.app.core.media.sound

import android.content.Context

import app.audio.AppSettingsProvider

/** Plays a sound file of the app's sound packs (the what's-new sound-pack dialog's promotion sound). */
class SoundEffects private constructor(private val context: Context) {

    fun play(fileName: String) {
        AppSettingsProvider.getInstance(context).speak(fileName, message = null)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SoundEffects = SoundEffects(context.applicationContext)
    }
}
