/*
 * Waits for a ChoiceBottomSheet to be shown, then moves its bottom-sheet behaviour straight to the
 * expanded state, so it does not stay at the collapsed height.
 */
package app.confirmation;

import android.content.DialogInterface;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final ChoiceBottomSheet bottomSheet;

    public DialogShowListener(ChoiceBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
