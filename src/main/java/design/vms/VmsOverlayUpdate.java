/*
 * Restart callback that redraws vmsDefault with the modifier, index, enabled state, both click
 * callbacks and selection state it captured. Compose calls it with a composer. The changed
 * argument passed in is ignored in favour of the stored flags.
 */
package design.vms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VmsOverlayUpdate implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only changedFlags gets bit 0 set and is passed through updateChangedFlags; extraFlags is
        // forwarded exactly as captured.
        VmsDefaultKt.vmsDefault(this.modifier, this.index, this.enabled, this.onPrimaryClick, this.onSecondaryClick, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }

    public final Modifier.Companion modifier;
    public final int index;
    public final boolean enabled;
    /**
     * The primary and secondary click callbacks are held as given and passed on in the same order.
     */
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final boolean selected;
    public final int changedFlags;
    /**
     * Kept apart from changedFlags because it takes the last parameter slot of vmsDefault and is
     * never altered.
     */
    public final int extraFlags;

    public VmsOverlayUpdate(Modifier.Companion modifier, int index, boolean enabled, Function0 onPrimaryClick, Function0 onSecondaryClick, boolean selected, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.index = index;
        this.enabled = enabled;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }
}
