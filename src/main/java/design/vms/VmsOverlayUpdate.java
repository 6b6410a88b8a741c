package design.vms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import la.c0_2;

import za.a_2;
import za.p_2;

public final class VmsOverlayUpdate implements p_2 {

    /**
     * Re-runs vmsDefault with the captured arguments. Only changedFlags gets its lowest bit set,
     * extraFlags passes through unchanged, and the second invoke argument is ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        VmsDefaultKt.vmsDefault(this.modifier, this.index, this.enabled, this.onPrimaryClick, this.onSecondaryClick, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return c0_2.a;
    }

    public final Modifier.Companion modifier;
    public final int index;
    public final boolean enabled;
    public final a_2 onPrimaryClick;
    public final a_2 onSecondaryClick;
    public final boolean selected;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * The parameter order matches the call in invoke, so keep both in step when adding fields.
     */
    public VmsOverlayUpdate(Modifier.Companion modifier, int index, boolean enabled, a_2 onPrimaryClick, a_2 onSecondaryClick, boolean selected, int changedFlags, int extraFlags) {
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
