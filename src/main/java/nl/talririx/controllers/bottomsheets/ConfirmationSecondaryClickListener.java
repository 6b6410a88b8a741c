/*
 * Forwards a tap on the sheet's cancel text view to its cancel callback. The sheet is passed as
 * the argument, and dismissal is left to the callback.
 */
package nl.talririx.controllers.bottomsheets;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class ConfirmationSecondaryClickListener implements View.OnClickListener {
    public final Function1 action;
    public final ConfirmationBottomSheet sheet;

    public ConfirmationSecondaryClickListener(Function1 action, ConfirmationBottomSheet confirmationBottomSheet, TextView textView) {
        this.action = action;
        this.sheet = confirmationBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke(this.sheet);
    }
}
