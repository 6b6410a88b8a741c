/*
 * Bridges TextToSpeech utterance events to a PlaybackCompleteAction. Start events trigger nothing
 * further, while done, both error variants and stop each invoke the same action. Playback
 * therefore continues the same way whether the utterance finished, failed or was interrupted, and
 * the utterance id is ignored throughout.
 */
package app.audio;

import android.speech.tts.UtteranceProgressListener;

public final class TtsProgressListener extends UtteranceProgressListener {

    public final TextToSpeechManager player;
    public final PlaybackCompleteAction completionAction;

    public TtsProgressListener(TextToSpeechManager player, PlaybackCompleteAction completionAction) {
        this.player = player;
        this.completionAction = completionAction;
    }

    @Override
    public void onStart(String id) {
        // getClass() only dereferences player, throwing NullPointerException if it is null; no
        // state is read.
        player.getClass();
    }

    @Override
    public void onDone(String id) {
        player.getClass();
        completionAction.invoke();
    }

    @Override
    public void onError(String id) {
        player.getClass();
        completionAction.invoke();
    }

    @Override
    public void onError(String id, int errorCode) {
        player.getClass();
        completionAction.invoke();
    }

    @Override
    public void onStop(String id, boolean interrupted) {
        player.getClass();
        completionAction.invoke();
    }
}
