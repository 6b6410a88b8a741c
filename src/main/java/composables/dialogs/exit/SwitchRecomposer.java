/*
 * Captures the arguments of one exitAlertBottomSheetContentStandard call and replays them with a
 * new Composer. These are the modifier, colour, checked state, change callback and two actions.
 * The checked value is fixed at construction, so a replay shows the state as it was when this
 * object was built.
 */
package composables.dialogs.exit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchRecomposer implements Function2 {
    public final boolean $checked;
    public final long $color;
    public final Function1<? super Boolean, Unit> $onCheckedChange;
    public final Function0<Unit> $onPrimary;
    public final Function0<Unit> $onSecondary;
    public final Modifier $modifier;
    public final int $$changed;

    public SwitchRecomposer(Modifier modifier, long color, boolean checked, Function1<? super Boolean, Unit> onCheckedChange, Function0<Unit> onPrimary, Function0<Unit> onSecondary, int changed) {
        this.$modifier = modifier;
        this.$color = color;
        this.$checked = checked;
        this.$onCheckedChange = onCheckedChange;
        this.$onPrimary = onPrimary;
        this.$onSecondary = onSecondary;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        Function0<Unit> onPrimary = this.$onPrimary;
        Function0<Unit> onSecondary = this.$onSecondary;
        // Passes on the captured flags with the lowest bit set, for example 6 becomes 7, through
        // updateChangedFlags. The incoming changed value plays no part.
        ExitAlertModalBottomSheetKt.exitAlertBottomSheetContentStandard(this.$modifier, this.$color, this.$checked, this.$onCheckedChange, onPrimary, onSecondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
