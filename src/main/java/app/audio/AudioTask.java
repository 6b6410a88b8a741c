package app.audio;

/**
 * R8-merged task posted to the audio player's handler (first commit: androidx.media3.ui.c), told
 * apart by kind: 1 runs a played request's completion callbacks (target the request).
 */
public final class AudioTask implements Runnable {
    public final Object target;
    public final int kind;

    public AudioTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((Analytics.TtsCompletionListener) this.target).run();
                return;
            default:
                return;
        }
    }
}
