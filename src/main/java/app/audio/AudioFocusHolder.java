/*
 * Keeps a single AudioFocusRequest in a public static field, shared across the process and
 * available only from API 26.
 */
package app.audio;

import android.media.AudioFocusRequest;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class AudioFocusHolder {
    public static AudioFocusRequest audioFocusRequest;
}
