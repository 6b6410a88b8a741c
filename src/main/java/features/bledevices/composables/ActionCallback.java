/*
 * A zero-argument callback whose behaviour depends on variant. Variant 0 steps back inside device
 * settings, or hands off to the outer callback once the home item is showing. Any other variant
 * launches two parking bottom-sheet coroutines in a CoroutineScope. owner, target and callback are
 * cast per variant, so a wrong type throws ClassCastException.
 */
package features.bledevices.composables;

import androidx.navigation.NavHostController;

import app.ble.warnings.DeviceSettingsViewModel;
import app.devices.nav.DeviceSettingsItem;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import parking.ui.ParkingBottomSheetExpand;
import parking.ui.ParkingBottomSheetSelect;
import kotlinx.coroutines.BuildersKt;

public final class ActionCallback implements Function0 {

    // 0 handles back navigation in device settings, otherwise launches the parking sheet actions.
    public final int variant;
    public final Object owner;
    public final Object target;
    public final Function callback;

    public ActionCallback(int variant, Object owner, Object target, Function callback) {
        this.variant = variant;
        this.owner = owner;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                DeviceSettingsViewModel deviceSettingsViewModel = (DeviceSettingsViewModel) this.owner;
                // Only a non-home screen is handled here, and both the view model and the back
                // stack move back so their screen states stay in step; on HomeItem the supplied
                // Function0 runs instead.
                if (!(deviceSettingsViewModel.getScreenStateFlow().getValue() instanceof DeviceSettingsItem.HomeItem)) {
                    deviceSettingsViewModel.navigateBack();
                    ((NavHostController) this.target).popBackStack();
                } else {
                    ((Function0) this.callback).invoke();
                }
                return Unit.INSTANCE;

            default:
                ParkingBottomSheetExpand expand = new ParkingBottomSheetExpand((Function1) this.target, null);
                CoroutineScope coroutineScope = (CoroutineScope) this.owner;
                // Both coroutines start in the same scope with the default start mode, so neither
                // waits for the other and the order in which they run is not fixed.
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, expand);
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ParkingBottomSheetSelect((Function1) this.callback, null));
                return Unit.INSTANCE;
        }
    }
}
