/*
 * Re-enters AppTopMessageKt.hopHopGasEropMessage with the inputs captured at construction. These
 * are the modifier, colour, width, height, click handler, AlertCallback2 state and enabled flag,
 * so the message can be composed again with the same values.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressCall implements Function2 {
    public final Modifier modifier;
    public final int color;
    public final long width;
    public final long height;
    public final Function0 onClick;
    public final AlertCallback2 state;
    public final boolean enabled;
    /**
     * Gets its lowest bit set in invoke before updateChangedFlags, which forces the call to run;
     * defaultFlags goes on unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ProgressCall(Modifier modifier, int color, long width, long height, Function0 onClick, AlertCallback2 state, boolean enabled, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.height = height;
        this.onClick = onClick;
        this.state = state;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier modifier = this.modifier;
        long width = this.width;
        long height = this.height;
        Function0 function0 = this.onClick;
        // The composer and the updated flag word come after the enabled flag, and the default mask
        // comes last.
        AppTopMessageKt.hopHopGasEropMessage(modifier, this.color, width, height, function0, this.state, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
