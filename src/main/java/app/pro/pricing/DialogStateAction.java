/*
 * Wraps one Boolean MutableState in two actions picked by $kind: kind 0 reads its current value,
 * and any other kind clears it and logs that the confirmation dialog closed.
 */
package app.pro.pricing;

import androidx.compose.runtime.MutableState;

import app.parking3.ParkingLogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogStateAction implements Function0 {
    public final int $kind;
    public final MutableState $showLoadingDialog$delegate;

    public DialogStateAction(final MutableState $showLoadingDialog$delegate, final int $kind) {
        this.$kind = $kind;
        this.$showLoadingDialog$delegate = $showLoadingDialog$delegate;
    }

    public final Object invoke() {
        final int $kind = this.$kind;
        final MutableState $showLoadingDialog$delegate = this.$showLoadingDialog$delegate;
        switch ($kind) {
            case 0: {
                // Acts as a getter; a null in the state comes back as null, since only a cast is
                // applied.
                return (Boolean)$showLoadingDialog$delegate.getValue();
            }
            default: {
                // The flag is cleared before the log call, so it stays false even if logging
                // throws.
                $showLoadingDialog$delegate.setValue(Boolean.FALSE);
                ParkingLogUtils.logConfirmationDialogClosed();
                return Unit.INSTANCE;
            }
        }
    }
}
