package devicefragments;

import databinding.FragmentFmTwoBatteryDeviceBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.R;
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState;

/**
 * Shows whether the connected device charges on the second device generation's battery screen:
 * while it charges, the auto-start-while-charging row says so; otherwise the row shows no state.
 */
public final class DeviceStateBinder implements Function1<Object, Unit> {
    public final FragmentFmTwoBatteryDeviceBinding binding;

    public DeviceStateBinder(FragmentFmTwoBatteryDeviceBinding binding) {
        this.binding = binding;
    }

    @Override
    public Unit invoke(Object value) {
        boolean charging = value == TalririxDeviceChargingState.CHARGING;
        binding.autoStartWhileCharging.setSecondaryText(charging ? binding.getRoot().getContext().getString(R.string.battery_charging) : "");
        return Unit.INSTANCE;
    }
}
