/*
 * Re-runs DisabledSpeedCamsKt.DisabledSpeedCams whenever Compose invokes this Function2 with a
 * Composer, passing back the modifier, the DisabledSpeedCamsViewModel and the BooleanToggleAction
 * captured at construction, together with the stored change flags.
 */
package draneza;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.navigation4.BooleanToggleAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignalCardRenderer implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final DisabledSpeedCamsViewModel $sheetState;
    public final BooleanToggleAction $uiModel;

    public SignalCardRenderer(Modifier.Companion companion, DisabledSpeedCamsViewModel disabledSpeedCamsViewModel, BooleanToggleAction booleanToggleAction, int i) {
        this.$modifier = companion;
        this.$sheetState = disabledSpeedCamsViewModel;
        this.$uiModel = booleanToggleAction;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only dereferenced by getClass, so a null throws, and its value
        // is ignored. The stored $$changed is used instead, with bit 0 set, then passed through
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        BooleanToggleAction booleanToggleAction = this.$uiModel;
        DisabledSpeedCamsKt.DisabledSpeedCams(this.$modifier, this.$sheetState, booleanToggleAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
