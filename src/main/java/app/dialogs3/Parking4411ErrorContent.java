/*
 * Restart block for parkingErrorDialog. It keeps the modifier, three callbacks, the error and two
 * change masks from the earlier call. When Compose reruns that scope, it repeats the call with
 * them. The changedArg given to invoke is not read, and the result is Unit.
 */
package app.dialogs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.parking.domain.model.Parking4411Error;

/**
 * Restarts {@link DialogsKt#parkingErrorDialog} with the captured arguments.
 */
public final class Parking4411ErrorContent implements Function2 {
    public final Modifier modifier;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Function0 onDetails;
    public final Parking4411Error error;
    public final int changedFlags;
    /**
     * Second mask of the earlier call. Unlike the first, it is passed on exactly as stored.
     */
    public final int changedFlags2;

    public Parking4411ErrorContent(Modifier modifier, Function0 onRetry, Function0 onDismiss,
                                   Function0 onDetails, Parking4411Error error, int changedFlags, int changedFlags2) {

        this.modifier = modifier;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onDetails = onDetails;
        this.error = error;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting the low bit marks the restarted call as forced, and updateChangedFlags rewrites
        // the mask for reuse.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        Function0 onRetry = this.onRetry;
        Function0 onDismiss = this.onDismiss;
        Function0 onDetails = this.onDetails;
        Parking4411Error error = this.error;
        int changedFlags2 = this.changedFlags2;
        // Arguments follow the callee's order, with the composer before both masks.
        DialogsKt.parkingErrorDialog(modifier, onRetry, onDismiss, onDetails, error, composer, updatedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
