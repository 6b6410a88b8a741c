package devicefragments;

import app.ble.warnings.DeviceSettingsBatteryViewModel.DeviceSettingsBatteryUiState;
import databinding.FragmentFmTwoBatteryDeviceBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.R;

/**
 * Shows the battery settings on the second device generation's battery screen: each row is ticked
 * while its setting is on, and the auto-start row's description says what it does in its current
 * state (as the Compose DeviceSettingsBattery screen does).
 */
public final class DeviceSettingsBinder implements Function1<Object, Unit> {
    public final FragmentFmTwoBatteryDeviceBinding binding;

    public DeviceSettingsBinder(FragmentFmTwoBatteryDeviceBinding binding) {
        this.binding = binding;
    }

    @Override
    public Unit invoke(Object value) {
        DeviceSettingsBatteryUiState state = (DeviceSettingsBatteryUiState) value;
        binding.autoStartWhileCharging.setChecked(state.autoStartWhileCharging);
        binding.autoStartDesc.setText(state.autoStartWhileCharging ? R.string.fm_two_auto_start_while_charging_desc : R.string.fm_two_auto_start_while_charging_off_desc);
        binding.batteryNotification.setChecked(state.batteryNotification);
        return Unit.INSTANCE;
    }
}
