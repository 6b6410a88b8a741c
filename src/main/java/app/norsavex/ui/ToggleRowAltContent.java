/*
 * Holds the arguments of one SelectedPaymentMethodScreen call and replays it with a given
 * Composer; it has the same fields and target as ToggleRowContent. The stored changed flags get
 * bit 0 set and pass through updateChangedFlags, and the default mask is forwarded as is.
 */
package app.norsavex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleRowAltContent implements Function2 {
    public final Modifier $modifier;
    public final PaymentMethodInfo $rowState;

    public final boolean $enabled;
    public final Function0 $onAction;
    public final Function0 $onSecondaryAction;
    public final Function1 $onChange;
    public final int $$changed;
    public final int $$default;

    /**
     * Values are stored in the callee's parameter order, so invoke can pass them straight through.
     */
    public ToggleRowAltContent(Modifier modifier,
                                       PaymentMethodInfo rowState,
                                       boolean enabled,
                                       Function0 onAction,
                                       Function0 onSecondaryAction,
                                       Function1 onChange,
                                       int changed, int defaults) {
        this.$modifier = modifier;
        this.$rowState = rowState;
        this.$enabled = enabled;
        this.$onAction = onAction;
        this.$onSecondaryAction = onSecondaryAction;
        this.$onChange = onChange;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Casts to Composer and Integer; a wrong argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Integer) changedArg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming changed value is not used; a stored $$changed of 2 becomes 3 before
     * updateChangedFlags.
     */
    public final void invoke(Composer composer, int changed) {
        SelectedPaymentMethodScreenKt.SelectedPaymentMethodScreen(this.$modifier, this.$rowState, this.$enabled, this.$onAction, this.$onSecondaryAction, this.$onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
