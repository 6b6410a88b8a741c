package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import app.core.AppPrefs
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.managers.test.AudioTestManager
import nl.talririx.fmcore.models.enums.RelativeVolumeType
import nl.talririx.fmcore.models.eventbuses.MediaPlayerAction
import nl.talririx.fmcore.models.eventbuses.busMediaPlayer
import java.util.Timer

/**
 * This class handles the actual sound creation, using an Android MediaPlayer.
 * It implements several listeners, and relays the sound completion event to the
 * supplied listener upon completion.
 */
internal class SoundPlayer(context: Context, fileName: String, attributes: AudioAttributes, fromAssets: Boolean, private val listener: SpeakTask) : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private val subscriptions = SubscriptionGroup()
    @JvmField
    val mediaPlayer = MediaPlayer()
    /**
     * Only asset sounds with a non-blank name get a descriptor. An open failure yields null, which
     * Launcher treats as "cannot play" and finishes at once.
     */
    private val assetFd = if (fromAssets && fileName.isNotBlank()) {
        try {
            context.assets.openFd("audio/" + fileName)
        } catch (e: Exception) {
            TtsLog.logError("[SoundPlayer] Exception getting sound file descriptor for file $fileName: $e")
            null
        }
    } else {
        null
    }

    private val timer = Timer()

    /**
     * The audio test setting takes precedence over the forced system volume. Null leaves the
     * player's volume untouched. Otherwise LOWER plays at 0.25, NORMAL at 0.75 and LOUDER at 1 of
     * the stream volume.
     */
    private val relativeVolume: Float? = when {
        AudioTestManager.isEnabled(context) -> {
            AudioTestManager.getTestRelativeVolume(context)
        }
        AppPrefs.forceSystemVolume.getBoolean(context) -> {
            when (RelativeVolumeType.fromIndex(AppPrefs.relativeVolumeKey.getInt(context))) {
                RelativeVolumeType.LOWER -> 0.25f
                RelativeVolumeType.NORMAL -> 0.75f
                RelativeVolumeType.LOUDER -> 1f
            }
        }
        else -> null
    }

    init {
        // react to pause, resume and stop requests from the media player bus
        subscriptions.addSubscription(busMediaPlayer.subscribe { action ->
            when (action) {
                MediaPlayerAction.PAUSE -> mediaPlayer.pause()
                MediaPlayerAction.RESUME -> mediaPlayer.start()
                // Stop goes through onCompletion so the player is released and the speak task is
                // still notified.
                MediaPlayerAction.STOP -> onCompletion(mediaPlayer)
                else -> Unit
            }
        })
    }

    object Launcher {
        fun play(context: Context, fileName: String, audioAttributes: AudioAttributes, fromAssets: Boolean, listener: SpeakTask) {
            val player = SoundPlayer(context, fileName, audioAttributes, fromAssets, listener)
            val mp = player.mediaPlayer
            val assetFd = player.assetFd
            if (fromAssets && assetFd == null) {
                // NOT Ok, we should be playing a sound from assets, but can't retrieve the assets file descriptor.
                player.onCompletion(mp)
            } else {
                // Ok, either we're playing a sound file from the assets or from disk,
                // and we should have a proper MediaPlayer object (mp), and for assets, a proper
                // assets FileDescriptor (assetFd).
                TtsLog.log("[SoundPlayer] Setting up media player.")
                try {
                    // Attributes and volume are applied before prepareAsync, because attributes
                    // set after preparation do not take effect.
                    mp.setAudioAttributes(audioAttributes)
                    player.relativeVolume?.let {
                        mp.setVolume(it, it)
                    }
                    if (assetFd != null)
                        mp.setDataSource(assetFd.fileDescriptor, assetFd.startOffset, assetFd.length)
                    else
                        mp.setDataSource(fileName)

                    // Listeners are registered before prepareAsync so an early prepared or error
                    // callback is not missed.
                    mp.setOnPreparedListener(player)
                    mp.setOnCompletionListener(player)
                    mp.setOnErrorListener(player)

                    mp.prepareAsync()
                    TtsLog.log("[SoundPlayer] Media player preparation has started.")

                    if (fromAssets) {
                        // In case we get no reply (timeout) from the player,
                        // we schedule a timeout after which the speak task will be finished
                        player.timer.schedule(StopPlaybackTask(player), 10000)
                    }
                } catch (e: Exception) {
                    TtsLog.logError("[SoundPlayer] Error preparing media player: $e")
                    // Any setup failure still finishes the task, so the listener is never left
                    // waiting.
                    player.onCompletion(mp)
                }
            }
        }

    }

    override fun onCompletion(player: MediaPlayer?) {
        // Unsubscribing first keeps a later bus STOP from running onCompletion again on a released
        // player.
        subscriptions.unsubscribeAll()
        try {
            mediaPlayer.reset()
            mediaPlayer.release()
            // Cancelling the timer drops the pending timeout once playback has ended.
            timer.cancel()
            assetFd?.close()
            TtsLog.log("[SoundPlayer] Media player released")
        } catch (e: Exception) {
            TtsLog.logError("[SoundPlayer] Error releasing media player: $e")
        }

        // Notify the listener that we are done
        listener.invoke()
    }

    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Errors take the same release-and-notify path as normal completion.
        onCompletion(mediaPlayer)
        return false
    }

    override fun onPrepared(player: MediaPlayer?) {
        mediaPlayer.start()
        TtsLog.log("[SoundPlayer] Media player has started.")
    }
}
