/*
 * Sets the player's volume to the activity's lastVolume when the player instance is handed to this
 * callback.
 */
package player.fullscreen

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import nl.talririx.controllers.activities.videoplayer.FullscreenVideoActivity

class FullscreenVolumeCallback(val activity: FullscreenVideoActivity) : YouTubePlayerCallback {
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        youTubePlayer.setVolume(activity.lastVolume)
    }
}
