/*
 * Passes one fixed value to the stored onNavigate callback, chosen by the int given at
 * construction. Although stored as $$dirty, that int acts only as a selector and never as a bit
 * mask.
 */
package settings.advanced;

import app.navigation4.SettingsDestination;
import parking.ui.BottomSheetValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionCallback implements Function0<Unit> {
    public final Function1 $onNavigate;
    public final int $$dirty;

    public SelectionCallback(Function1 onNavigate, int i) {
        this.$onNavigate = onNavigate;
        this.$$dirty = i;
    }

    @Override
    public final Unit invoke() {
        switch (this.$$dirty) {
            case 0: {
                this.$onNavigate.invoke(SettingsDestination.AdvancedDestination.PrivacyDestination.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.$onNavigate.invoke(SettingsDestination.AutostartDestination.BluetoothStartDestination.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.$onNavigate.invoke(SettingsDestination.MapViewDestination.INSTANCE);
                return Unit.INSTANCE;
            }
            // Ids other than 0, 1 and 2 send BottomSheetValue.Expanded rather than a
            // SettingsDestination, so the callback must accept both kinds of value.
            default: {
                this.$onNavigate.invoke(BottomSheetValue.Expanded);
                return Unit.INSTANCE;
            }
        }
    }
}
