/*
 * Shows a YouTube video full screen and polls the music stream volume every 100 ms on a handler to
 * toggle a "turn sound on" button. createBinding builds the view binding by hand. onCreate starts
 * the polling and registers the player listeners, which receive the activity. closeVideo and
 * onDestroy both clear the handler, so the polling stops when the screen closes.
 */
package nl.talririx.controllers.activities.videoplayer

import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.YouTubePlayerBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.views.nightmode.NightmodeRoundedView
import player.fullscreen.FullscreenReadyListener
import player.fullscreen.FullscreenStateListener
import player.fullscreen.FullscreenVolumeCallback
import app.util.getAudioManager

class FullscreenVideoActivity : BaseViewBindingActivity<ViewBinding>() {
    /**
     * Holds the last volume seen on the music stream, where 0 means muted, and closeVideo reads
     * it. Because it starts at 0, if the stream is already muted the first poll changes nothing
     * and the button keeps the visibility set in the layout.
     */
    var lastVolume = 0
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so
     * volumeWatcher runs on that thread.
     */
    val handler = Handler()
    val checkIntervalMs = 100L

    // Polls the music stream volume and shows the "turn sound on" button while it is muted.
    val volumeWatcher: Runnable = object : Runnable {
        override fun run() {
            // STREAM_MUSIC is the stream the video plays on.
            if (lastVolume != this@FullscreenVideoActivity.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC)) {
                // The volume is read a second time and compared with the saved value, so
                // visibility changes only if that read also differs. For example, a change from 0
                // to 5 hides the button and a change from 5 back to 0 shows it.
                val oldVolume = lastVolume
                lastVolume = this@FullscreenVideoActivity.getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC)
                if (lastVolume != oldVolume) {
                    (binding as YouTubePlayerBinding).roundedView?.visibility = if (lastVolume == 0) View.VISIBLE else View.GONE
                }
            }
            // Reschedules itself every 100 ms until closeVideo or onDestroy removes the pending
            // callbacks from the handler.
            handler.postDelayed(this, checkIntervalMs)
        }
    }

    companion object {
        /** Rewinds the video, stops the volume polling and closes the screen. */
        @JvmStatic
        fun closeVideo(activity: FullscreenVideoActivity, player: YouTubePlayer) {
            player.seekTo(0.1f)
            // Passing null removes every pending callback and message on this handler, including
            // the next volumeWatcher run.
            activity.handler.removeCallbacksAndMessages(null)
            val binding = activity.binding as YouTubePlayerBinding
            // The sound button stays visible only while the volume is muted.
            val visibility = if (activity.lastVolume != 0) View.GONE else View.VISIBLE
            binding.roundedView.visibility = visibility
            activity.finish()
        }
    }

    /**
     * Both child views must exist. The id variable tracks the view being checked so the exception
     * names the first missing one, for example youtubeVideoPlayer when only the player is absent.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_fullscreen_video, null, false)
        // The layout root must be a ConstraintLayout, otherwise this cast throws before any view
        // is checked.
        val layout = view as ConstraintLayout
        var id = R.id.turnSoundOnButton
        val turnSoundOnButton = ViewBindings.findChildViewById<NightmodeRoundedView>(view, R.id.turnSoundOnButton)
        if (turnSoundOnButton != null) {
            id = R.id.youtubeVideoPlayer
            val youtubeVideoPlayer = ViewBindings.findChildViewById<YouTubePlayerView>(view, R.id.youtubeVideoPlayer)
            if (youtubeVideoPlayer != null) {
                return YouTubePlayerBinding(layout, turnSoundOnButton, youtubeVideoPlayer)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // FLAG_FULLSCREEN hides the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // Starts the volume polling that volumeWatcher keeps rescheduling.
        handler.postDelayed(volumeWatcher, checkIntervalMs)
        val playerView: YouTubePlayerView = (binding as YouTubePlayerBinding).youTubePlayerView
        // The player view observes the activity lifecycle, so it receives the activity's lifecycle
        // events.
        lifecycle.addObserver(playerView)
        val fullscreenReadyListener = FullscreenReadyListener(this)
        playerView.addYouTubePlayerListener(fullscreenReadyListener)
        // The volume callback runs only after the player is ready, while the two listeners are
        // attached directly.
        playerView.getYouTubePlayerWhenReady(FullscreenVolumeCallback(this))
        playerView.addYouTubePlayerListener(FullscreenStateListener(this))
        playerView.matchParent()
    }

    override fun onDestroy() {
        // Removes only volumeWatcher, which also covers an exit that does not go through
        // closeVideo.
        handler.removeCallbacks(volumeWatcher)
        super.onDestroy()
    }
}
