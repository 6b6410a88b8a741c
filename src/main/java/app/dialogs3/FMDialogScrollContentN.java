/*
 * Restart block for fmDialogWithComposablePortraitContent. It holds the ten values of an earlier
 * call plus the change masks given at that time. When Compose reruns the scope, it calls the same
 * function again with those values and the new composer. The changedArg given to invoke is not
 * read.
 */
package app.dialogs3;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts {@link DialogsKt#fmDialogWithComposablePortraitContent} with the captured arguments.
 */
public final class FMDialogScrollContentN implements Function2 {
    public final ScrollState scrollState;
    public final Integer iconRes;
    public final String title;
    public final String message;
    public final ComposableLambda content;
    public final Function0 onConfirm;
    public final String label;
    public final boolean cancelable;
    public final Function0 onDismiss;
    public final String subtitle;
    /**
     * First change mask of the earlier call. invoke turns it into the mask for the restarted call.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public FMDialogScrollContentN(ScrollState scrollState, Integer iconRes, String title, String message,
                                  ComposableLambda content, Function0 onConfirm, String label,
                                  boolean cancelable, Function0 onDismiss, String subtitle, int changedFlags, int changedFlags2) {

        this.scrollState = scrollState;
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.content = content;
        this.onConfirm = onConfirm;
        this.label = label;
        this.cancelable = cancelable;
        this.onDismiss = onDismiss;
        this.subtitle = subtitle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Each restart reuses the captured values unchanged. Only the composer comes from the caller.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting the low bit of the first mask marks the restarted call as forced.
        // updateChangedFlags then adjusts the remaining bits for reuse.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        ScrollState scrollState = this.scrollState;
        Integer iconRes = this.iconRes;
        String title = this.title;
        String message = this.message;
        ComposableLambda content = this.content;
        Function0 onConfirm = this.onConfirm;
        String label = this.label;
        boolean cancelable = this.cancelable;
        Function0 onDismiss = this.onDismiss;
        String subtitle = this.subtitle;
        // The captured values are passed in the callee's parameter order, followed by the composer
        // and the updated first mask.
        DialogsKt.fmDialogWithComposablePortraitContent(scrollState, iconRes, title, message, (Function2) content, onConfirm, label, cancelable, onDismiss, subtitle, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
