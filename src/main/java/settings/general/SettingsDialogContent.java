/*
 * Restart lambda for SettingsMyVehicleScreen. It stores the modifier, the UserPinViewModel, the
 * MyVehicleViewModel and the confirm and dismiss callbacks, then passes them back with the
 * supplied composer whenever Compose invokes it.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bottomsheet2.UserPinViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsDialogContent implements Function2 {
    public final UserPinViewModel $dialogState;
    public final MyVehicleViewModel $dialogViewState;
    public final int $$changed;
    /**
     * Confirm and dismiss share the type Function1, so swapping them in the constructor compiles
     * but reverses the two actions.
     */
    public final Function1 $onConfirm;
    public final Function1 $onDismiss;
    public final Modifier.Companion $this_SettingsMyVehicleScreen;

    public SettingsDialogContent(Modifier.Companion modifier, UserPinViewModel dialogState, MyVehicleViewModel dialogViewState, Function1 onConfirm, Function1 onDismiss, int i) {
        this.$this_SettingsMyVehicleScreen = modifier;
        this.$dialogState = dialogState;
        this.$dialogViewState = dialogViewState;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second invoke argument is ignored; the stored mask with its lowest bit set goes
        // through updateChangedFlags.
        SettingsMyVehicleScreenKt.SettingsMyVehicleScreen(this.$this_SettingsMyVehicleScreen, this.$dialogState, this.$dialogViewState, this.$onConfirm, this.$onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
