/*
 * Lists the two Bluetooth audio profiles. Each carries the string resource id of its label, which
 * getText returns.
 */
package prefs;

import androidx.annotation.StringRes;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import nl.talririx.R;

public enum BluetoothAudioProfile {
    A2DP(R.string.audio_a2dp),
    HSP(R.string.audio_hsp);

    public static final Companion Companion = new Companion();
    private final int text;

    /**
     * Although this is declared after Companion, the enum constants are set up before any other
     * static field, so values() is already filled here.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    BluetoothAudioProfile(@StringRes int text) {
        this.text = text;
    }

    public final int getText() {
        return this.text;
    }

    public static final class Companion {
    }
}
