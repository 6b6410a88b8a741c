/*
 * Runs the deferred action and then notifies the choice dialog's dismiss listeners; if the action
 * throws, the dismiss step is skipped.
 */
package app.dialogs2;

import android.view.View;

import app.pro.DeferredAction;

public final class DualActionClick implements View.OnClickListener {
    public final DeferredAction firstAction;
    public final ChoiceDialog secondAction;

    public DualActionClick(DeferredAction firstAction, ChoiceDialog secondAction) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final void onClick(View view) {
        this.firstAction.invoke();
        this.secondAction.callDismissListeners();
    }
}
