/*
 * Hands a fixed destination to the captured callback: ManageDevicesItem when classId is 0 and
 * ForcePhoneSpeakerDestination for any other value.
 */
package features.bledevices.composables;

import app.devices.nav.DeviceSettingsItem;
import app.navigation4.SettingsDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatchLambda implements Function0 {

    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Function1 callback;

    public EventDispatchLambda(Function1 callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Any value other than 0 takes the default branch, so no classId is rejected; both
        // branches return Unit once the callback returns.
        switch (this.classId) {
            case 0:
                this.callback.invoke(DeviceSettingsItem.ManageDevicesItem.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(SettingsDestination.SoundSettingsDestination.ForcePhoneSpeakerDestination.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
