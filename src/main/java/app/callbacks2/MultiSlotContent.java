package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import app.autostart.AutoStartViewModel;
import app.autostart.SettingsAutoStartBluetoothKt;
import app.bottomsheet2.SettingsTrafficSignBottomSheetKt;
import app.bottomsheet2.TrafficSignSettingsViewModel;
import app.map.incidents.IncidentCategory;
import about.AboutCitsEnvKt;
import la.c0_2;

/**
 * Composable content lambda dispatching to different composables; recomposes the selected
 * composable with its three captured arguments.
 */
public final class MultiSlotContent implements za.p_2 {

    public final int dispatcher;
    public final Object first;
    public final Object second;
    /**
     * third is declared as la.g, but each branch casts it to a different type (za.a_2, za.l or
     * ComposableLambda). A wrong type throws ClassCastException.
     */
    public final la.g third;
    public final int changed;

    /**
     * Parameters arrive as first, second, third, changed, dispatcher, which is not the field
     * order.
     */
    public MultiSlotContent(Object first, Object second, la.g third, int changed, int dispatcher) {
        this.dispatcher = dispatcher;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting bit 0 forces the restarted call; the captured arguments are passed as they were
        // stored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        switch (dispatcher) {
            case 0:
                TestCategoryComposables.CategoryView(
                        (IncidentCategory) first, (ArrayList) second,
                        (za.a_2) third, composer, updatedChanged);
                break;
            case 1:
                SettingsAutoStartBluetoothKt.SettingsBluetoothAdvanced(
                        (Modifier.Companion) first, (AutoStartViewModel.SettingsUiState) second,
                        (za.l) third, composer, updatedChanged);
                break;
            case 2:
                SettingsTrafficSignBottomSheetKt.SettingsTrafficSignBottomSheet(
                        (Modifier.Companion) first, (TrafficSignSettingsViewModel) second,
                        (ComposableLambda) third, composer, updatedChanged);
                break;
            // Any dispatcher above 2 renders AboutCitsEnvScreen. Here second must be a za.l and
            // third a za.a_2.
            default:
                AboutCitsEnvKt.AboutCitsEnvScreen(
                        (Modifier.Companion) first,
                        (za.l) second,
                        (za.a_2) third,
                        composer, updatedChanged);
                break;
        }
        return c0_2.a;
    }
}
