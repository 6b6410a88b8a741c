/*
 * Forwards a tap on the confirm button to the sheet's confirm callback, passing the sheet itself
 * as the argument.
 */
package nl.talririx.controllers.bottomsheets;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener implements View.OnClickListener {
    public final Function1 action;
    public final ConfirmationBottomSheet sheet;

    /**
     * ConfirmationBottomSheet.bindContent creates one of these when confirmAction is set.
     */
    public ConfirmClickListener(Function1 action, ConfirmationBottomSheet confirmationBottomSheet) {
        this.action = action;
        this.sheet = confirmationBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke(this.sheet);
    }
}
