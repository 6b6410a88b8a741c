package app.callbacks6;

import android.view.MenuItem;
import android.view.View;

import nl.talririx.views.NightmodeToolbar;

import app.pro.DeferredAction;
import app.dialogs2.ChoiceDialog;

/**
 * actionType 0 expects a NightmodeToolbar target and a MenuItem item. Any other value expects a
 * DeferredAction target and a ChoiceDialog item.
 */
public final class DualActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object item;

    public DualActionClickListener(int actionType, Object target, Object item) {
        this.actionType = actionType;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch(this.actionType) {
            case 0:
                NightmodeToolbar nightmodeToolbar = (NightmodeToolbar)this.target;
                nightmodeToolbar.menuItemHandler.onOptionsItemSelected((MenuItem)this.item);
                break;
            default:
                // The pending action always runs before the dialog is dismissed.
                DeferredAction pendingAction = (DeferredAction)this.target;
                pendingAction.invoke();
                ChoiceDialog choiceDialog = (ChoiceDialog)this.item;
                choiceDialog.callDismissListeners();
                break;
        }
    }
}
