/*
 * Restart lambda for the stopped-session top notification. It keeps the modifier, callback,
 * session, animated-content and shared-transition scopes, and the change flags from the first
 * call. On each recomposition it passes them back into
 * stoppedSessionParkingTopNotificationContent. The session is final, so a different session needs
 * a new lambda.
 */
package parking.topnotification;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import nl.talririx.parking.domain.model.Parking4411Session;

public final class ParkingSessionContent implements Function2 {
    public final int $$changed;
    public final AnimatedContentScope $animatedContentScope;
    /**
     * Handed through untouched; invoking it is left to the content function.
     */
    public final Function0 $callback;
    public final Modifier.Companion $modifier;
    public final Parking4411Session $session;
    public final SharedTransitionScope $sharedTransitionScope;

    public ParkingSessionContent(Modifier.Companion modifier, Function0 function0, Parking4411Session parking4411Session, AnimatedContentScope animatedContentScope, SharedTransitionScope sharedTransitionScope, int i) {
        this.$modifier = modifier;
        this.$callback = function0;
        this.$session = parking4411Session;
        this.$animatedContentScope = animatedContentScope;
        this.$sharedTransitionScope = sharedTransitionScope;
        // Original change flags; each replay sets their lowest bit and runs them through
        // updateChangedFlags.
        this.$$changed = i;
    }

    public final void invoke(Composer composer, int i) {
        // The composer comes from the caller, but the flags are the stored ones, so the int
        // argument of invoke plays no part.
        ParkingTopNotificationKt.stoppedSessionParkingTopNotificationContent(this.$modifier, this.$callback, this.$session, this.$animatedContentScope, this.$sharedTransitionScope, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
