/*
 * Holds every argument of one selectPaymentMethodScreen call and replays that call on whatever
 * Composer it is handed. The boxed changed argument it receives is not used. The stored $$changed
 * is used instead, with bit 0 set before updateChangedFlags, while $$default is passed through
 * unchanged.
 */
package app.norsavex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionRowContent implements Function2 {
    public final Modifier $modifier;

    public final boolean $enabled;
    public final Function0 $primaryAction;
    public final Function0 $secondaryAction;
    public final Function0 $tertiaryAction;
    public final Function1 $onDismiss;
    public final int $$changed;
    public final int $$default;

    public ActionRowContent(Modifier modifier, boolean enabled,
                                    Function0 primaryAction,
                                    Function0 secondaryAction,
                                    Function0 tertiaryAction,
                                    Function1 onDismiss,
                                    int changed, int defaults) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$primaryAction = primaryAction;
        this.$secondaryAction = secondaryAction;
        this.$tertiaryAction = tertiaryAction;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Generic Function2 entry point: it casts to Composer and unboxes an Integer, so arguments of
     * other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Integer) changedArg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Example: a stored $$changed of 4 becomes 5 before updateChangedFlags, and the captured
     * arguments are passed back in the order the callee expects.
     */
    public final void invoke(Composer composer, int changed) {
        SelectPaymentMethodScreenKt.selectPaymentMethodScreen(this.$modifier, this.$enabled, this.$primaryAction, this.$secondaryAction, this.$tertiaryAction, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
