/*
 * Restart lambda for an UpdatedEffect call. It holds the device type, the content lambda and the
 * caller's change flags. On invoke it ORs bit 0 into the flags, passes them through
 * updateChangedFlags, and calls UpdatedEffect with the composer it receives.
 */
package app.ui.windowinsets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.features.talvera.model.TripHistoryDeviceType;

public final class TripHistoryDeviceContent implements Function2 {
    public final TripHistoryDeviceType deviceType;
    /**
     * Content is forwarded to UpdatedEffect unchanged; this class does not call it itself.
     */
    public final Function2 content;
    public final int flags;

    public TripHistoryDeviceContent(TripHistoryDeviceType deviceType, Function2 content, int flags) {
        this.deviceType = deviceType;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer it = (Composer) p0;
        ((Integer) p1).intValue();
        int flagsInt = this.flags;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsInt | 1);
        UpdatedEffectKt.UpdatedEffect(this.deviceType, this.content, it, updatedFlags);
        return Unit.INSTANCE;
    }
}
