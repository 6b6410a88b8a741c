/*
 * Handles a tap on the menu's TalveRa entry: it clears the talveRaNew preference, starts the
 * intent from TalveRaRouter with an empty string argument, and logs the tap as talvera.
 */
package app.menu2;

import android.content.Context;

import app.menu.MenuViewModel;
import app.notification.PreferenceKeys;
import app.talvera.TalveRaRouter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TalveRaClickAction implements Function0 {
    public final Context $context;
    public final MenuViewModel $tracker;

    public TalveRaClickAction(Context context, MenuViewModel menuViewModel) {
        this.$context = context;
        this.$tracker = menuViewModel;
    }

    @Override
    public final Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        // The flag is cleared before the activity starts, so it already reads false by the time
        // the next screen opens.
        PreferenceKeys.talveRaNew.putBoolean(this.$context, false);
        this.$context.startActivity(TalveRaRouter.createTalveRaIntent(this.$context, ""));
        this.$tracker.logHamburgerItemTapped("talvera");
    }
}
