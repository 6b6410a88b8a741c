/*
 * Captures one SpeedLimitsItem call with its modifier, title resource, speed-limit list and
 * selection flag, so that Compose can run it again. Each invoke forces the captured change flags
 * and passes the defaults mask through.
 */
package app.brivino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    public final Modifier modifier;
    public final int titleRes;
    public final List speedLimits;
    public final boolean selected;
    /**
     * Change flags stored with the call. On reuse they are ORed with 1.
     */
    public final int changed;
    public final int defaults;

    public ListLambda(Modifier modifier, int titleRes, List speedLimits, boolean selected, int changed, int defaults) {
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.speedLimits = speedLimits;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Rejects a null flag object with NullPointerException and discards its value.
        changedArg.getClass();
        // Forcing bit 0 makes the item run even if nothing is marked changed. For example, 0
        // becomes 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean selected = this.selected;
        int defaults = this.defaults;
        // The list is passed as the same reference that was captured.
        BriviNoSpeedItemKt.SpeedLimitsItem(this.modifier, this.titleRes, this.speedLimits, selected, (Composer) composerArg, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
