/*
 * Handles the buy dialog's clicks in one listener class chosen by an integer. Case 0 records
 * analytics and starts an in-app purchase for the pack's IAP identifier, with a callback bound to
 * the dialog. Case 1 calls j() on the dialog's nav controller.
 */
package nl.talririx.controllers.dialogs.soundpack;

import android.view.View;

import shared.app.ui.dialogs.soundpack.IapPurchaseCallback;
import app.shared.core.display.utils.DisplayUtils;
import text.Analytics;

import androidx.navigation.fragment.NavHostFragment;

public final class ElbeNiaBuyBackgroundDialog$BuyClickListener implements View.OnClickListener {
    public final int $id;

    /**
     * Held as Object and cast to the buy dialog on each click.
     */
    public final Object this$0;

    public ElbeNiaBuyBackgroundDialog$BuyClickListener(int i, Object obj) {
        this.$id = i;
        this.this$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$id;
        if (i == 0) {
            ElbeNiaBuyBackgroundDialog dialog = (ElbeNiaBuyBackgroundDialog) this.this$0;
            // Records a screen view under the same name as the banner event before the purchase
            // flow starts.
            Analytics.trackScreen("elbenia banner - shown");
            DisplayUtils.BaseReportDataBus.startPurchase(dialog.getActivity(), dialog.getViewModel().elbeNia.getIapIdentifier(), new IapPurchaseCallback(dialog));
        } else if (i == 1) {
            NavHostFragment.findNavController((ElbeNiaBuyBackgroundDialog) this.this$0).j();
        } else {
            throw null;
        }
    }
}
