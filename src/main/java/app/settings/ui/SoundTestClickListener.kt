package app.settings.ui

import android.content.Context
import android.view.View
import alerts.sound.SoundAlertManager
import app.audio.AppSettingsProvider
import app.binding.SettingsHeaderBinding
import nl.talririx.R
import nl.talririx.views.settings.SettingsHeaderLayout

class SoundTestClickListener(
    private val header: SettingsHeaderLayout,
    private val binding: SettingsHeaderBinding,
    private val context: Context
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Drops every pending callback and message on the handler, so posts left from an earlier
        // tap do not run.
        header.testSoundHandler.removeCallbacksAndMessages(null)
        header.activityHelper?.show("settings test sound")

        val b = binding
        b.tvTestSoundInfo.text = context.getString(R.string.settings_test_sound_playing_new)
        b.tvTestSoundInfo.alpha = 0.5f
        b.vTestSound.alpha = 0.5f
        // When muted nothing plays, and the status text and alpha are put back at once.
        if (!AppSettingsProvider.getInstance(context).isMuted) {
            // Once the test sound has played, the label and the row are back as before.
            val listener = {
                header.testSoundHandler.post {
                    b.tvTestSoundInfo.text = context.getString(R.string.settings_test_sound)
                    b.tvTestSoundInfo.alpha = 1f
                    b.vTestSound.alpha = 1f
                }
                Unit
            }
            SoundAlertManager.getInstance(v.context).playSafetyNotification(listener)
        } else {
            b.tvTestSoundInfo.text = context.getString(R.string.settings_test_sound)
            b.tvTestSoundInfo.alpha = 1f
            b.vTestSound.alpha = 1f
        }
    }
}
