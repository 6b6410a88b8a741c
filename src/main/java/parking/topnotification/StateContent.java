/*
 * Restart lambda for the parking top notification as a whole. It keeps the modifier, the
 * notification state, the enabled flag, the change flags and a default-parameter mask, and replays
 * them into parkingTopNotification on each recomposition.
 */
package parking.topnotification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.parking.notification.ParkingNotificationManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateContent implements Function2 {
    public final int $$changed;
    /**
     * Passed through as is, so parameters left at their defaults in the first call stay defaulted
     * on replay.
     */
    public final int $$default$mask1;
    public final boolean $enabled;
    public final ParkingNotificationManager.ParkingNotificationState $state;
    public final Modifier.Companion $modifier;

    public StateContent(Modifier.Companion modifier, ParkingNotificationManager.ParkingNotificationState parkingNotificationState, boolean z, int i, int i2) {
        this.$modifier = modifier;
        this.$state = parkingNotificationState;
        this.$enabled = z;
        this.$$changed = i;
        this.$$default$mask1 = i2;
    }

    public final void invoke(Composer composer, int i) {
        // Only the stored flags reach the composable, with their lowest bit set and then
        // normalised; invoke's own int is ignored.
        ParkingTopNotificationKt.parkingTopNotification(this.$modifier, this.$state, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default$mask1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
