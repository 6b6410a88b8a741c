/*
 * On dialog dismissal, clears the owner fragment's bottomSheet field so it no longer refers to the
 * closed sheet; the dialog argument is not read.
 */
package quaradex;

import android.content.DialogInterface;

import kotlin.Unit;

public final class QuaraDexDismissListener implements DialogInterface.OnDismissListener {
    public final QuaraDexFragment owner;

    public QuaraDexDismissListener(DeferredAction onDismiss, QuaraDexFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Unit unit = Unit.INSTANCE;
        this.owner.bottomSheet = null;
    }
}
