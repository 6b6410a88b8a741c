/*
 * Restart lambda for the active-parking top notification. It captures a modifier, a callback, the
 * active parking state, the animated-content and shared-transition scopes, and the original change
 * flags. Each time the composer recomposes the scope, it passes all of them back into
 * activeParkingTopNotificationContent. Every field is final, so showing a different parking state
 * needs a new instance.
 */
package parking.topnotification;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.parking.notification.ParkingNotificationManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParkingItemContent implements Function2 {
    public final ParkingNotificationManager.ParkingNotificationState.ActiveParking $activeParking;
    public final AnimatedContentScope $animatedContentScope;
    /**
     * Passed through unchanged; this lambda never calls it itself.
     */
    public final Function0 $callback;
    /**
     * Change flags from the first call; the lowest bit is set and the flags are normalised on each
     * replay.
     */
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final SharedTransitionScope $sharedTransitionScope;

    public ParkingItemContent(Modifier.Companion modifier, Function0 function0, ParkingNotificationManager.ParkingNotificationState.ActiveParking activeParking, AnimatedContentScope animatedContentScope, SharedTransitionScope sharedTransitionScope, int i) {
        this.$modifier = modifier;
        this.$callback = function0;
        this.$activeParking = activeParking;
        this.$animatedContentScope = animatedContentScope;
        this.$sharedTransitionScope = sharedTransitionScope;
        this.$$changed = i;
    }

    public final void invoke(Composer composer, int i) {
        // The int given to invoke is ignored; the composer is passed on together with the stored
        // flags, not the new ones.
        ParkingTopNotificationKt.activeParkingTopNotificationContent(this.$modifier, this.$callback, this.$activeParking, this.$animatedContentScope, this.$sharedTransitionScope, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
