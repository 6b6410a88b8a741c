/*
 * Re-enters AppTopMessageKt.deviceNotificationMessage with the stored text so the device
 * notification message can be composed again.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextCall implements Function2 {
    public final String text;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The text is kept as given; no null or empty check happens here.
     */
    public TextCall(String text, int changedFlags, int defaultFlags) {
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only changedFlags gets the forced bit (| 1) and goes through updateChangedFlags.
        // defaultFlags is passed last, as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AppTopMessageKt.deviceNotificationMessage(this.text, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
