/*
 * Restart lambda for the main parking top-notification content. It stores the modifier, three
 * callbacks, the notification state, the expanded flag, the change flags and a default-parameter
 * mask. It replays them into parkingTopNotificationContent each time the composer recomposes that
 * scope.
 */
package parking.topnotification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.parking.notification.ParkingNotificationManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParkingTopContent implements Function2 {
    public final int $$changed;
    /**
     * Passed through unchanged, so each replay uses the same default-parameter mask as the first
     * call.
     */
    public final int $$default$mask1;
    public final boolean $expanded;
    /**
     * None of the three callbacks is run here; they keep their order as first, second and third
     * arguments.
     */
    public final Function0 $onFirst;
    public final Function0 $onSecond;
    public final Function0 $onThird;
    public final ParkingNotificationManager.ParkingNotificationState $state;
    public final Modifier $modifier;

    public ParkingTopContent(Modifier modifier, Function0 function0, Function0 function02, Function0 function03, ParkingNotificationManager.ParkingNotificationState parkingNotificationState, boolean z, int i, int i2) {
        this.$modifier = modifier;
        this.$onFirst = function0;
        this.$onSecond = function02;
        this.$onThird = function03;
        this.$state = parkingNotificationState;
        this.$expanded = z;
        this.$$changed = i;
        this.$$default$mask1 = i2;
    }

    public final void invoke(Composer composer, int i) {
        // Only the change flags are altered on replay: their lowest bit is set before
        // normalisation, and the int given to invoke is unused.
        ParkingTopNotificationKt.parkingTopNotificationContent(this.$modifier, this.$onFirst, this.$onSecond, this.$onThird, this.$state, this.$expanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default$mask1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
