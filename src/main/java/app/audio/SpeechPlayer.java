/*
 * Declares the speech playback contract: a simple speak plus a fully parameterised
 * speakWithOptions. SpeechPlayerDefaults fills in omitted arguments from a bit mask before
 * delegating to speakWithOptions.
 */
package app.audio;

import app.language.Language;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SpeechPlayer {

    public final class SpeechPlayerDefaults {
        public static void speakWithDefaults(
            SpeechPlayer speechPlayer,
            String text, 
            String tag,
            boolean flush,
            boolean fallbackOnDefaultLanguage,
            Function0 onComplete,
            int defaultOrigin) {
            // Each bit of defaultOrigin replaces one argument: 2 drops the tag, 8 forces flush, 16
            // clears muteVolume (otherwise it is true), 32 disables the fallback and 64 drops
            // onComplete, while language is always null. With 72 (bits 8 and 64), flush is true,
            // onComplete is null and muteVolume is true.
            speechPlayer.speakWithOptions(
                text,
                (defaultOrigin & 2) != 0 ? null : tag,
                null,
                (defaultOrigin & 8) != 0 ? true : flush,
                (defaultOrigin & 16) == 0,
                (defaultOrigin & 32) != 0 ? false : fallbackOnDefaultLanguage,
                (defaultOrigin & 64) != 0 ? null : onComplete);
        }
    }

    void speak(String text, Function0 completion);

    void speakWithOptions(
        String text,
        String tag,
        Language language,
        boolean flush,
        boolean muteVolume,
        boolean fallbackOnDefaultLanguage,
        Function0<Unit> onComplete);


}
