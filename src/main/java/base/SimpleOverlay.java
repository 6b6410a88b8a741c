package base;

import android.content.Context;

import nl.talririx.features.pro.purchase.ProPurchaseActivity;

/**
 * The become-pro action of the account screen's pro banner: opens the Pro purchase screen from
 * the screen's (Hilt fragment) context, with "account" as the flow it came from.
 */
public final class SimpleOverlay {
    public final Context context;

    public SimpleOverlay(Context context) {
        this.context = context;
    }

    public final void show() {
        ProPurchaseActivity.Launcher.start(context, "account");
    }
}
