/*
 * Re-invokes one of two settings screens with a stored modifier, two arguments and a callback when
 * called with a Composer. Variant 0 draws DeviceSettingsContent from a DeviceSettingsViewModel and
 * two Function1 callbacks. Any other variant draws SettingsMapViewContent from a MapViewUIState,
 * its MapViewViewModel and a Function0. first, second and callback are untyped and cast per
 * variant, so the constructor arguments must match the chosen variant.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ble.warnings.DeviceSettingsViewModel;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.general.MapViewViewModel;
import settings.general.SettingsMapViewKt;

public final class ComposableDispatch implements Function2 {

    // 0 for the device settings content, otherwise the map view settings content.
    public final int variant;
    public final Modifier.Companion modifier;
    /**
     * For variant 0 this is the view model. Otherwise it is the map view UI state, and the view
     * model travels in second.
     */
    public final Object first;
    public final Object second;
    public final Function callback;
    public final int changed;

    public ComposableDispatch(Modifier.Companion companion, Object first, Object second, Function callback, int changed, int variant) {
        this.variant = variant;
        this.modifier = companion;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Any value other than 0 reaches the default branch, and both branches rebuild change bits
        // from the captured value with the lowest bit set.
        switch (variant) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DeviceSettingsContentKt.DeviceSettingsContent(this.modifier, (DeviceSettingsViewModel) this.first, (Function1) this.second, (Function1) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;

            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsMapViewKt.SettingsMapViewContent(this.modifier, (MapViewViewModel.MapViewUIState) this.first, (MapViewViewModel) this.second, (Function0) this.callback, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
