package app.purchase;

import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;

import app.binding.ToolbarLayoutBinding;

// Runs one of two deferred actions, chosen by kind, on the captured target.
public final class PurchaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * target must be an InAppPurchaseManager for kind 0 and a ProfileImageFullscreenActivity for
     * any other kind, or run throws ClassCastException.
     */
    public PurchaseRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                InAppPurchaseManager manager = (InAppPurchaseManager) obj;
                // Increase the delay tenfold before the next attempt
                manager.setRetryDelayMs(manager.getRetryDelayMs() * 10L);
                manager.connectBillingClient();
                return;
            }
            default: {
                // Hide the system bars for immersive fullscreen
                ((ToolbarLayoutBinding) ((ProfileImageFullscreenActivity) obj).getBinding()).contentLayout.setSystemUiVisibility(4871);
                return;
            }
        }
    }
}
