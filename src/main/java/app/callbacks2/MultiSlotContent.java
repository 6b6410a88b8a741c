/*
 * Stores a dispatcher number and three untyped arguments so a single Function2 can rerun any of
 * four composables on recomposition. invoke casts its first argument to Composer and sets the low
 * bit of the captured flags through updateChangedFlags. It then picks the composable by dispatcher
 * and casts first, second and third to the types that composable expects. Whoever builds an
 * instance must pair the dispatcher with matching argument types, because a mismatch only fails
 * when invoke runs.
 */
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
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda dispatching to different composables; recomposes the selected
 * composable with its three captured arguments.
 */
public final class MultiSlotContent implements Function2 {

    /**
     * 0 selects CategoryView, 1 selects SettingsBluetoothAdvanced and 2 selects
     * SettingsTrafficSignBottomSheet. Every other value, negatives included, falls to the default
     * branch.
     */
    public final int dispatcher;
    public final Object first;
    public final Object second;
    /**
     * third is declared as Function, but each branch casts it to a different type (Function0, Function1 or
     * ComposableLambda). A wrong type throws ClassCastException.
     */
    public final Function third;
    public final int changed;

    /**
     * The dispatcher is the last constructor argument even though it is the first field. The flags
     * are passed as the fourth argument.
     */
    public MultiSlotContent(Object first, Object second, Function third, int changed, int dispatcher) {
        this.dispatcher = dispatcher;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are computed once before the switch, so every branch receives the same value.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        switch (dispatcher) {
            case 0:
                TestCategoryComposables.CategoryView(
                        (IncidentCategory) first, (ArrayList) second,
                        (Function0) third, composer, updatedChanged);
                break;
            case 1:
                SettingsAutoStartBluetoothKt.SettingsBluetoothAdvanced(
                        (Modifier.Companion) first, (AutoStartViewModel.SettingsUiState) second,
                        (Function1) third, composer, updatedChanged);
                break;
            // In this branch third must be a ComposableLambda content slot rather than a plain
            // Function0 or Function1 callback.
            case 2:
                SettingsTrafficSignBottomSheetKt.SettingsTrafficSignBottomSheet(
                        (Modifier.Companion) first, (TrafficSignSettingsViewModel) second,
                        (ComposableLambda) third, composer, updatedChanged);
                break;
            // Any dispatcher above 2 renders AboutCitsEnvScreen. Here second must be a Function1 and
            // third a Function0.
            default:
                AboutCitsEnvKt.AboutCitsEnvScreen(
                        (Modifier.Companion) first,
                        (Function1) second,
                        (Function0) third,
                        composer, updatedChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
