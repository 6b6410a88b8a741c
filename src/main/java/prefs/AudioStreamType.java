/*
 * Lists the audio stream choices. Each choice carries the string resource id of its label, and
 * getText returns that id rather than the text.
 */
package prefs;

import androidx.annotation.StringRes;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import nl.talririx.R;

public enum AudioStreamType {
    AUTOMATIC(R.string.audiostream_automatic),
    ALARM(R.string.audiostream_alarm_shorter),
    MEDIA(R.string.audiostream_media_shorter);

    /**
     * Built once from values(), this keeps the constants in declaration order: AUTOMATIC, ALARM,
     * MEDIA.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final int text;

    AudioStreamType(@StringRes int text) {
        this.text = text;
    }

    public final int getText() {
        return this.text;
    }

    public static final class Companion {
    }
}
