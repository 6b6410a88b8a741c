/*
 * Re-invokes one of two composables with a stored modifier, argument and Function1 callback when
 * called with a Composer. The constructor used fixes variant. The one taking a
 * DeviceSettingsBatteryViewModel sets 0 and draws DeviceSettingsBattery. The one taking
 * LazyPagingItems sets 1 and draws ParkingHistoryBottomSheetContentKt.ListContent. Because each
 * constructor stores an argument of the matching type, the casts in invoke line up with the
 * variant.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import app.ble.warnings.DeviceSettingsBatteryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import parking.ui.ParkingHistoryBottomSheetContentKt;

public final class DeviceActionsInvoker implements Function2 {

    // 0 for the battery settings composable, 1 for the parking history list.
    public final int variant;
    public final Function1 callback;
    public final Modifier.Companion modifier;
    /**
     * Holds either the battery view model or the paging items, depending on which constructor ran.
     */
    public final Object argument;
    public final int changed;

    public DeviceActionsInvoker(Modifier.Companion companion, DeviceSettingsBatteryViewModel deviceSettingsBatteryViewModel, Function1 callback, int changed) {
        this.variant = 0;
        this.modifier = companion;
        this.argument = deviceSettingsBatteryViewModel;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                DeviceSettingsBatteryKt.DeviceSettingsBattery(this.modifier, (DeviceSettingsBatteryViewModel) this.argument, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // ListContent takes the change bits first and the composer before the modifier,
                // items and callback, an order unlike the battery call above.
                ParkingHistoryBottomSheetContentKt.ListContent(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer2, this.modifier, (LazyPagingItems) this.argument, this.callback);
                return Unit.INSTANCE;
        }
    }

    public DeviceActionsInvoker(Function1 callback, Modifier.Companion companion, LazyPagingItems lazyPagingItems, int changed) {
        this.variant = 1;
        this.callback = callback;
        this.modifier = companion;
        this.argument = lazyPagingItems;
        this.changed = changed;
    }
}
