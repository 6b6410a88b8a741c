package feedback

import android.content.Context
import alerts.sound.SoundAlertManager

/** Plays the notification sound that goes with a popup (a faster route found). */
class FeedbackHelper private constructor(private val context: Context) {
    fun play() {
        SoundAlertManager.getInstance(context).playAlertNotification()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = FeedbackHelper(context.applicationContext)
    }
}
