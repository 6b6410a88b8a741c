/*
 * When the player reports ready, this picks a video from the ServiceLocator.getUserSession()
 * value, loads it from second 0, plays it and asks for fullscreen.
 */
package player.fullscreen

import app.binding.YouTubePlayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import nl.talririx.controllers.activities.videoplayer.FullscreenVideoActivity
import app.language.Language
import app.services.ServiceLocator

class FullscreenReadyListener(val activity: FullscreenVideoActivity) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {

        // DUTCH and FLEMISH map to the same id, and every other value falls to the else branch.
        val videoId = when (ServiceLocator.getUserSession()) {
            Language.DUTCH -> "vrxbtPKiHaQ"
            Language.FLEMISH -> "vrxbtPKiHaQ"
            else -> "0YhKWMGEx9k"
        }

        // Starts from 0 seconds, then asks the player to go fullscreen.
        youTubePlayer.loadVideo(videoId, 0f)
        youTubePlayer.play()

        youTubePlayer.toggleFullscreen()
    }
}
