/*
 * Restart block for the single-line landscape body of the plain dialog. It stores the fourteen
 * arguments and two change masks of an earlier fmDialogLandscapeContent call. When Compose reruns
 * the scope, it calls that function again with the stored values and the supplied composer. The
 * changedArg passed to invoke goes unused, and Unit is returned.
 */
package app.dialogs3;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts {@link DialogsKt#fmDialogLandscapeContent} with the captured arguments.
 */
public final class ScrollableDialogContentL implements Function2 {
    /**
     * Passed on by reference, so the restart scrolls the same state as the original call did.
     */
    public final ScrollState scrollState;
    public final Integer iconRes;
    public final String title;
    public final String message;
    public final Function0 onConfirm;
    public final String label;
    public final Integer count;
    public final boolean cancelable;
    public final Function0 onDismiss;
    public final String subtitle;
    public final Integer badgeCount;
    public final boolean showDetails;
    public final Function0 onDetails;
    public final String detailText;
    /**
     * First change mask from the earlier call. invoke ORs in 1 and updates it before passing it
     * on.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ScrollableDialogContentL(ScrollState scrollState, Integer iconRes, String title, String message,
                                    Function0 onConfirm, String label, Integer count, boolean cancelable,
                                    Function0 onDismiss, String subtitle, Integer badgeCount, boolean showDetails,
                                    Function0 onDetails, String detailText, int changedFlags, int changedFlags2) {

        this.scrollState = scrollState;
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
        this.label = label;
        this.count = count;
        this.cancelable = cancelable;
        this.onDismiss = onDismiss;
        this.subtitle = subtitle;
        this.badgeCount = badgeCount;
        this.showDetails = showDetails;
        this.onDetails = onDetails;
        this.detailText = detailText;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * Compose runs this when the landscape body's scope restarts. Only the composer differs from
     * the earlier call.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting the low bit marks the call as forced. updateChangedFlags adjusts both masks for
        // a restart.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        ScrollState scrollState = this.scrollState;
        Integer iconRes = this.iconRes;
        String title = this.title;
        String message = this.message;
        Function0 onConfirm = this.onConfirm;
        String label = this.label;
        Integer count = this.count;
        boolean cancelable = this.cancelable;
        Function0 onDismiss = this.onDismiss;
        String subtitle = this.subtitle;
        Integer badgeCount = this.badgeCount;
        boolean showDetails = this.showDetails;
        Function0 onDetails = this.onDetails;
        String detailText = this.detailText;
        // Values are passed in field order, followed by the composer and the two updated masks.
        DialogsKt.fmDialogLandscapeContent(scrollState, iconRes, title, message, onConfirm, label, count, cancelable, onDismiss, subtitle, badgeCount, showDetails, onDetails, detailText, composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
