/*
 * Turns a view click into a BottomSheetCallbacks call: onClick ignores the clicked view and passes
 * the ConfirmationBottomSheet captured at construction to the stored action.
 */
package app.confirmation;

import android.view.View;

import app.callbacks2.BottomSheetCallbacks;

public final class ItemClickListener implements View.OnClickListener {

    public final BottomSheetCallbacks action;

    public final ConfirmationBottomSheet item;

    public ItemClickListener(BottomSheetCallbacks action, ConfirmationBottomSheet item) {
        this.action = action;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.action.invoke(this.item);
    }
}
