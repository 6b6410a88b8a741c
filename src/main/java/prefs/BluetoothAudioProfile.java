package prefs;

import androidx.annotation.StringRes;

import nl.talririx.R;
import kotlin.enums.EnumEntriesKt;

/**
 * Each constant holds the string resource id of its label, read through getText.
 */
public enum BluetoothAudioProfile {
    A2DP(R.string.audio_a2dp),
    HSP(R.string.audio_hsp);

    public static final Companion Companion = new Companion();
    private final int text;

    private static final sa.a_2 ENTRIES = EnumEntriesKt.enumEntries(values());

    BluetoothAudioProfile(@StringRes int i) {
        this.text = i;
    }

    public final int getText() {
        return this.text;
    }

    public static final class Companion {
    }
}
