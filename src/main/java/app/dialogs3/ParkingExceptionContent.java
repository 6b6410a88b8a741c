/*
 * Restart block for parkingExceptionDialog. It keeps the modifier, a retry callback, the exception
 * and one change mask from the earlier call. It repeats that call when Compose reruns the scope,
 * and ignores the changedArg passed to invoke.
 */
package app.dialogs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.parking.domain.model.ParkingException;

/**
 * Restarts {@link DialogsKt#parkingExceptionDialog} with the captured arguments.
 */
public final class ParkingExceptionContent implements Function2 {
    public final Modifier modifier;
    public final Function0 onRetry;
    public final ParkingException exception;
    public final int changedFlags;

    public ParkingExceptionContent(Modifier modifier, Function0 onRetry, ParkingException exception, int changedFlags) {
        this.modifier = modifier;
        this.onRetry = onRetry;
        this.exception = exception;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting the low bit marks the restart as forced before updateChangedFlags adjusts the
        // mask.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        Function0 onRetry = this.onRetry;
        ParkingException exception = this.exception;
        // The restart always passes null as the fourth argument and 0 as the second mask, since
        // only one mask is stored.
        DialogsKt.parkingExceptionDialog(modifier, onRetry, exception, null, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
