/*
 * Restart block for fmDialog. It stores all fifteen arguments of the earlier call together with
 * its three masks. When Compose reruns that scope, it calls fmDialog again with the stored values
 * and the composer it is given. The changedArg parameter of invoke is never read.
 */
package app.dialogs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts {@link DialogsKt#fmDialog} with the captured arguments.
 */
public final class ParkingDialogContentB implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String message;
    public final Integer iconRes;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final String label;
    public final Integer count;
    public final Function0 onExtra;
    public final boolean cancelable;
    public final String subtitle;
    /**
     * Stored and passed on as a nullable Integer, so null reaches the callee unchanged.
     */
    public final Integer badgeCount;
    public final Function0 onDetails;
    public final boolean showDetails;
    public final String detailText;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Third mask of the earlier call. It is handed to fmDialog as stored, without
     * updateChangedFlags and without the low bit.
     */
    public final int flags;

    /**
     * The parameter order matches the order fmDialog takes its arguments, with the three masks
     * last.
     */
    public ParkingDialogContentB(Modifier modifier, String title, String message, Integer iconRes, Function0 onConfirm,
                                 Function0 onDismiss, String label, Integer count, Function0 onExtra,
                                 boolean cancelable, String subtitle, Integer badgeCount, Function0 onDetails,
                                 boolean showDetails, String detailText, int changedFlags, int changedFlags2, int flags) {

        this.modifier = modifier;
        this.title = title;
        this.message = message;
        this.iconRes = iconRes;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.label = label;
        this.count = count;
        this.onExtra = onExtra;
        this.cancelable = cancelable;
        this.subtitle = subtitle;
        this.badgeCount = badgeCount;
        this.onDetails = onDetails;
        this.showDetails = showDetails;
        this.detailText = detailText;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // OR-ing 1 into the first mask marks the restarted call as forced. updateChangedFlags then
        // prepares the first two masks for reuse.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Modifier modifier = this.modifier;
        String title = this.title;
        String message = this.message;
        Integer iconRes = this.iconRes;
        Function0 onConfirm = this.onConfirm;
        Function0 onDismiss = this.onDismiss;
        String label = this.label;
        Integer count = this.count;
        Function0 onExtra = this.onExtra;
        boolean cancelable = this.cancelable;
        String subtitle = this.subtitle;
        Integer badgeCount = this.badgeCount;
        Function0 onDetails = this.onDetails;
        boolean showDetails = this.showDetails;
        String detailText = this.detailText;
        int flags = this.flags;
        // The composer goes after the fifteen values, followed by the two updated masks and the
        // stored third mask.
        DialogsKt.fmDialog(modifier, title, message, iconRes, onConfirm, onDismiss, label, count, onExtra, cancelable, subtitle, badgeCount, onDetails, showDetails, detailText, composer, updatedFlags, updatedFlags2, flags);
        return Unit.INSTANCE;
    }
}
