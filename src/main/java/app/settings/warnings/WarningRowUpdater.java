/*
 * A restart callback for BasicActionsContent. It keeps the modifier, the content, body and header
 * lambdas, the action callback, the basic warning state and the changed mask, and calls the
 * composable again on each invoke.
 */
package app.settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.functions.Function3;

public final class WarningRowUpdater implements Function2 {
    public final Function3 $bodyContent;
    public final Function2 $content;
    public final Function2 $header;
    public final Function1 $onAction;
    public final WarningsSettingsViewModel.BasicWarningUIState $style;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    /**
     * The two Function2 parameters, function2 (content) and function22 (header), share a type.
     * Their order here must match BasicActionsContent's order.
     */
    public WarningRowUpdater(Modifier.Companion companion, Function2 function2, Function3 bodyContent, Function2 function22, Function1 function1, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, int i) {
        this.$modifier = companion;
        this.$content = function2;
        this.$bodyContent = bodyContent;
        this.$header = function22;
        this.$onAction = function1;
        this.$style = basicWarningUIState;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced into a copy of $$changed before updateChangedFlags. For example, 4
        // becomes 5. The stored field does not change.
        int lambda$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function1 function1 = this.$onAction;
        WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState = this.$style;
        // BasicActionsContent takes no default mask, so the recomputed changed mask is the last
        // argument, placed after the Composer.
        BasicActionsKt.BasicActionsContent(this.$modifier, this.$content, this.$bodyContent, this.$header, function1, basicWarningUIState, composer, lambda$updateChangedFlags);
        return Unit.INSTANCE;
    }
}
