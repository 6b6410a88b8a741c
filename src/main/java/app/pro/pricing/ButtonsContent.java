/*
 * Holds every argument of one Footer call and, when invoked with a Composer and an Integer, calls
 * ProPricingScreensKt.Footer again with them. All fields are final, so each call renders the
 * footer with the modifier, both callbacks, the ProType and the alignment fixed at construction;
 * only the Composer and the change flags come from the call.
 */
package app.pro.pricing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmx.activities.pro.ProType;

public final class ButtonsContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final Function0 $onConfirm;
    public final Function0 $onCancel;
    public final ProType $uiState;
    public final boolean $isLeftAligned;

    public ButtonsContent(final Modifier $modifier, final Function0 $onConfirm, final Function0 $onCancel, final ProType $uiState, final boolean $isLeftAligned, final int $$changed, final int $$default) {
        this.$modifier = $modifier;
        this.$onConfirm = $onConfirm;
        this.$onCancel = $onCancel;
        this.$uiState = $uiState;
        this.$isLeftAligned = $isLeftAligned;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The Integer argument must be non-null for the cast and unboxing, but its value is
        // discarded; the flags are the captured $$changed with bit 0 set, passed through
        // updateChangedFlags.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final boolean $isLeftAligned = this.$isLeftAligned;
        // The default mask is forwarded unchanged as Footer's last argument.
        final int $$default = this.$$default;
        ProPricingScreensKt.Footer(this.$modifier, this.$onConfirm, this.$onCancel, this.$uiState, $isLeftAligned, composer, updateChangedFlags, $$default);
        return Unit.INSTANCE;
    }
}
