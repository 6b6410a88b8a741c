package devicefragments;

import androidx.fragment.app.Fragment;

import databinding.FragmentFmTwoBatteryDeviceBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.models.enums.DeviceBatteryStatus;

/**
 * Shows the connected device's charge level on the second device generation's battery screen: the
 * battery notification row names it (full, half, low, empty).
 */
public final class BatteryStatusBinder implements Function1<Object, Unit> {
    public final FragmentFmTwoBatteryDeviceBinding binding;
    public final Fragment fragment;

    public BatteryStatusBinder(FragmentFmTwoBatteryDeviceBinding binding, Fragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object value) {
        DeviceBatteryStatus status = (DeviceBatteryStatus) value;
        if (fragment.isAdded()) {
            binding.batteryNotification.setSecondaryText(fragment.getString(status.getTitle()));
        }
        return Unit.INSTANCE;
    }
}
