package prefs;

import androidx.annotation.StringRes;

import nl.talririx.R;
import kotlin.enums.EnumEntriesKt;

/**
 * ALARM and MEDIA use the shorter label strings; each constant holds one string resource id.
 */
public enum AudioStreamType {
    AUTOMATIC(R.string.audiostream_automatic),
    ALARM(R.string.audiostream_alarm_shorter),
    MEDIA(R.string.audiostream_media_shorter);

    private static final sa.a_2 ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final int text;

    AudioStreamType(@StringRes int i) {
        this.text = i;
    }

    public final int getText() {
        return this.text;
    }

    public static final class Companion {
    }
}
