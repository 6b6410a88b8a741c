/*
 * Captures the arguments of one exitAlertBottomSheetContentNavigation call so it can be run again
 * with a fresh Composer. Both invoke overloads end in that call, passing on the stored modifier,
 * colour and the two actions unchanged.
 */
package composables.dialogs.exit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRecomposer implements Function2 {
    public final long $color;
    public final Modifier $modifier;
    public final Function0<Unit> $trailingAction;
    public final int $$changed;
    public final Function0<Unit> $leadingAction;

    public ButtonRecomposer(Modifier modifier, long color, Function0<Unit> leadingAction, Function0<Unit> trailingAction, int changed) {
        this.$modifier = modifier;
        this.$color = color;
        this.$leadingAction = leadingAction;
        this.$trailingAction = trailingAction;
        this.$$changed = changed;
    }

    /**
     * Generic entry point: it unboxes the changed flags from a Number, delegates to the typed
     * overload and always returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        Function0<Unit> leadingAction = this.$leadingAction;
        Function0<Unit> trailingAction = this.$trailingAction;
        // The flags passed on come from the captured $$changed with its lowest bit forced on
        // before updateChangedFlags adjusts them; for example, 0 becomes 1 and 5 stays 5.
        ExitAlertModalBottomSheetKt.exitAlertBottomSheetContentNavigation(this.$modifier, this.$color, leadingAction, trailingAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
