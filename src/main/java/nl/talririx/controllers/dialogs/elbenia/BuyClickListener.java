package nl.talririx.controllers.dialogs.elbenia;

import android.view.View;

import text.Analytics;
import app.lib.common.billing.store.BillingManager;
import app.lib.ui.dialogs.elbenia.PurchaseCallback;

import java.util.Objects;

import androidx.navigation.fragment.NavHostFragment;

/**
 * One listener type serves both buttons: index 0 starts the purchase and 1 closes. The owner must
 * be a ElbeNiaBuyDialog, and any other index throws.
 */
final class BuyClickListener implements View.OnClickListener {

    final private Object owner;

    public BuyClickListener(int index, Object owner) {
        this.index=index;
        this.owner=owner;
    }

    final private int index;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ElbeNiaBuyDialog dialog = (ElbeNiaBuyDialog) owner;
                // Fails with NullPointerException before any purchase starts if no owner was
                // given.
                Objects.requireNonNull(dialog);
                Analytics.logEvent("elbenia banner - shown");
                BillingManager.instance.startPurchase(dialog.getActivity(), dialog.getArgs().elbeNia.getIapIdentifier(), new PurchaseCallback(dialog));
                return;
            case 1:
                // close: leave the dialog through navigation
                NavHostFragment.findNavController((ElbeNiaBuyDialog) owner).navigateUp();
                return;
            default:
                throw null;
        }
    }
}
