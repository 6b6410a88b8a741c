/*
 * Completion step for a spoken prompt. When invoked it logs a success message, posts an AudioTask
 * carrying the finish callback and the value 1 to the player's handler, and then calls playAudio
 * with the stored attributes and stream type. TtsProgressListener invokes it for every terminal
 * utterance event, so the same success message is logged after an error or a stop.
 */
package app.audio;

import android.media.AudioAttributes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackCompleteAction implements Function0<Unit> {

    public final Analytics player;
    public final AudioAttributes audioAttributes;
    public final int streamType;
    public final Analytics.TtsCompletionListener finishCallback;

    public PlaybackCompleteAction(int streamType, AudioAttributes audioAttributes,
                           Analytics.TtsCompletionListener finishCallback, Analytics player) {
        this.player = player;
        this.audioAttributes = audioAttributes;
        this.streamType = streamType;
        this.finishCallback = finishCallback;
    }

    @Override
    public Unit invoke() {
        Analytics.Logger.i("TTS played successfully");
        player.handler.post(new AudioTask(finishCallback, 1));
        // The callback is only posted, so it runs on the handler's looper rather than inline,
        // while playAudio is called directly here.
        player.playAudio(audioAttributes, streamType, false);
        return Unit.INSTANCE;
    }
}
