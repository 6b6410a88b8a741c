/*
 * Restart block for fmDialogWithComposable. It keeps the eleven arguments and both change masks of
 * the earlier call and repeats that call with them when Compose recomposes the scope. The
 * changedArg given to invoke is ignored, and the result is Unit.
 */
package app.dialogs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Generic dialog content that delegates rendering to {@link DialogsKt#fmDialogWithComposable}.
 */
public final class ParkingDialogContentA implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String message;
    /**
     * Stored as a ComposableLambda and cast to Function2 when it is passed to the callee.
     */
    public final ComposableLambda content;
    public final Integer iconRes;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String label;
    public final Function0 onExtra;
    public final boolean cancelable;
    public final String subtitle;
    /**
     * First change mask of the earlier call. invoke sets its low bit before reuse.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ParkingDialogContentA(Modifier modifier, String title, String message, ComposableLambda content, Integer iconRes,
                                 Function0 onConfirm, Function0 onDismiss, String label, Function0 onExtra,
                                 boolean cancelable, String subtitle, int changedFlags, int changedFlags2) {

        this.modifier = modifier;
        this.title = title;
        this.message = message;
        this.content = content;
        this.iconRes = iconRes;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.label = label;
        this.onExtra = onExtra;
        this.cancelable = cancelable;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The low bit on the first mask marks the call as forced. Both masks go through
        // updateChangedFlags before they are passed on.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Modifier modifier = this.modifier;
        String title = this.title;
        String message = this.message;
        ComposableLambda content = this.content;
        Integer iconRes = this.iconRes;
        Function0 onConfirm = this.onConfirm;
        Function0 onDismiss = this.onDismiss;
        String label = this.label;
        Function0 onExtra = this.onExtra;
        boolean cancelable = this.cancelable;
        String subtitle = this.subtitle;
        // Arguments go out in field order, then the composer and the two updated masks.
        DialogsKt.fmDialogWithComposable(modifier, title, message, (Function2) content, iconRes, onConfirm, onDismiss, label, onExtra, cancelable, subtitle, composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
