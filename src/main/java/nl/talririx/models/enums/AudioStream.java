/*
 * Four audio stream choices, each holding a fixed int flag.
 */
package nl.talririx.models.enums;

public enum AudioStream {
    ALARM(4),
    MUSIC(3),
    RING(2),
    VOICE_CALL(0);

    public int flag;

    AudioStream(int flag) {
        this.flag = flag;
    }
}
