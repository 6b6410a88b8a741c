/*
 * Dispatches a tap on a ChoiceBottomSheet view to one of the sheet's three stored actions,
 * selected by an integer code fixed at construction. The sheet is then dismissed.
 */
package nl.talririx.controllers.bottomsheets;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    /**
     * owner must be a ChoiceBottomSheet and action must be 0, 1 or 2. Any other code makes onClick
     * throw.
     */
    public ChoiceClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Each branch invokes the action before dismissing. For example, code 2 runs
        // secondChoiceAction and then closes the sheet.
        int i = this.action;
        if (i == 0) {
            ((ChoiceBottomSheet) this.owner).firstChoiceAction.invoke();
            ((ChoiceBottomSheet) this.owner).dismiss();
        } else if (i == 1) {
            ((ChoiceBottomSheet) this.owner).optionalAction.invoke();
            ((ChoiceBottomSheet) this.owner).dismiss();
        } else if (i == 2) {
            ((ChoiceBottomSheet) this.owner).secondChoiceAction.invoke();
            ((ChoiceBottomSheet) this.owner).dismiss();
        } else {
            throw null;
        }
    }
}
