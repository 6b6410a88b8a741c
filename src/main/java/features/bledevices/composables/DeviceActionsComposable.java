/*
 * Re-invokes DeviceSettingsContentKt.DeviceSettingsGeneral with the captured modifier, connection
 * flag, device version and four action callbacks when called with a Composer. The callbacks are
 * handed over by position, so their order in the constructor must match the order
 * DeviceSettingsGeneral expects. Swapping two Function0 values would still compile but would wire
 * up the wrong actions.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmcore.data.enums.FMDeviceVersion;

public final class DeviceActionsComposable implements Function2 {

    public final Modifier modifier;
    public final boolean connected;
    public final FMDeviceVersion deviceVersion;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final int changed;

    public DeviceActionsComposable(Modifier modifier, boolean connected, FMDeviceVersion deviceVersion, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed) {
        this.modifier = modifier;
        this.connected = connected;
        this.deviceVersion = deviceVersion;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Int argument is ignored. The captured change bits get their lowest bit set and go
        // through updateChangedFlags before the call, and no defaults mask is passed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 thirdAction = this.thirdAction;
        Function0 fourthAction = this.fourthAction;
        DeviceSettingsContentKt.DeviceSettingsGeneral(this.modifier, this.connected, this.deviceVersion, this.firstAction, this.secondAction, thirdAction, fourthAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
