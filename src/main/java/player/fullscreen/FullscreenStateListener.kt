/*
 * Watches fullscreen playback and closes the activity through FullscreenVideoActivity.closeVideo
 * when the reported position reaches 15 seconds or the player reports ENDED, whichever comes
 * first. Errors are only logged and do not close the video. On PLAYING it hides the binding's
 * roundedView.
 */
package player.fullscreen

import android.view.View
import app.binding.YouTubePlayerBinding
import app.parking3.ParkingLogUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import nl.talririx.controllers.activities.videoplayer.FullscreenVideoActivity

class FullscreenStateListener(val activity: FullscreenVideoActivity) : AbstractYouTubePlayerListener() {

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        super.onCurrentSecond(youTubePlayer, second)

        // The position is a float in seconds, so 15.0 or more closes and 14.9 keeps playing.
        if (second >= 15) {
            FullscreenVideoActivity.closeVideo(activity, youTubePlayer)
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        super.onError(youTubePlayer, error)

        ParkingLogUtils.LOG.info("[FullscreenVideoActivity] error occured with error: $error")
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        super.onStateChange(youTubePlayer, state)

        // The cast to YouTubePlayerBinding throws if the activity's binding has another type, and
        // states other than ENDED and PLAYING are ignored.
        when(state) {
            PlayerState.ENDED -> {
                FullscreenVideoActivity.closeVideo(activity, youTubePlayer)
            }
            // Once playback starts, this view is hidden
            PlayerState.PLAYING -> {
                (activity.binding as YouTubePlayerBinding).roundedView.visibility = View.GONE
            }
            else -> {}
        }
    }
}
