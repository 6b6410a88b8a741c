/*
 * Timer task that halts the SoundPlayer's current MediaPlayer and then hands that player to
 * onCompletion. An exception from stop is logged and swallowed.
 */
package app.audio;

import android.media.MediaPlayer;

import java.util.TimerTask;

public final class StopPlaybackTask extends TimerTask {

    public final SoundPlayer player;

    public StopPlaybackTask(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        MediaPlayer mp = player.mediaPlayer;
        try {
            mp.stop();
        } catch (Exception e) {
            Analytics.Logger.e("[SoundPlayer] Error stopping media player: "+e);
        }
        // Reached even when stop threw, so the player's completion handling runs whether or not
        // the stop succeeded.
        player.onCompletion(mp);
    }
}
