/*
 * Re-invokes DeviceSettingsContentKt.DeviceHeader with the captured modifier, device version,
 * connection flag, battery status and charging state when called with a Composer. All five display
 * values are final fields fixed at construction, so showing a new status needs a new instance.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState;
import nl.talririx.fmcore.data.enums.FMDeviceVersion;
import nl.talririx.models.enums.DeviceBatteryStatus;

public final class DeviceStatusComposable implements Function2 {

    public final Modifier modifier;
    public final FMDeviceVersion deviceVersion;
    public final boolean connected;
    public final DeviceBatteryStatus batteryStatus;
    public final TalririxDeviceChargingState chargingState;
    public final int changed;
    public final int defaults;

    public DeviceStatusComposable(Modifier modifier, FMDeviceVersion deviceVersion, boolean connected, DeviceBatteryStatus deviceBatteryStatus, TalririxDeviceChargingState chargingState, int changed, int defaults) {
        this.modifier = modifier;
        this.deviceVersion = deviceVersion;
        this.connected = connected;
        this.batteryStatus = deviceBatteryStatus;
        this.chargingState = chargingState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The caller's Int is discarded. The change bits are the captured value with its lowest
        // bit set, passed through updateChangedFlags, and the defaults mask is forwarded
        // unchanged.
        DeviceSettingsContentKt.DeviceHeader(this.modifier, this.deviceVersion, this.connected, this.batteryStatus, this.chargingState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
