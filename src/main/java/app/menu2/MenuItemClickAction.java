/*
 * Runs when a menu entry is tapped. invoke hands off to onClick, which checks the Pro state and
 * then starts one of two activities. Both paths report the tap to the view model.
 */
package app.menu2;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.State;

import kotlin.Pair;

import kotlin.Unit;

import nl.talririx.controllers.activities.solvotix.SolvotixActivity;
import nl.talririx.fmx.activities.pro.ProPricingActivity;

import app.menu.IconData;
import app.menu.MenuViewModel;

import text.Analytics;

import kotlin.jvm.functions.Function0;

public final class MenuItemClickAction implements Function0 {
    public final Context $context;
    public final State<IconData> $proState$delegate;
    public final MenuViewModel $tracker;

    public MenuItemClickAction(Context context, MenuViewModel menuViewModel, State<IconData> state) {
        this.$context = context;
        this.$tracker = menuViewModel;
        this.$proState$delegate = state;
    }

    @Override
    public final Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    /**
     * An active Pro subscription or trial opens SolvotixActivity directly; everyone else goes to
     * the pro_plus pricing screen.
     */
    public final void onClick() {
        // The state is read at tap time rather than when the lambda is built, so a change in
        // subscription after construction still selects the right path. Either the Pro flag or the
        // trial flag alone is enough.
        if (this.$proState$delegate.getValue().isProActive() || this.$proState$delegate.getValue().isTrialActive()) {
            this.$context.startActivity(new Intent(this.$context, SolvotixActivity.class));
        } else {
            // Logged only on the pricing path, with source solvotix.
            Analytics.logEvent(this.$context, "pro_purchase_opened", new Pair<>("source", "solvotix"));
            // The pricing screen gets a proType extra of pro_plus.
            Intent intent = new Intent(this.$context, (Class<?>) ProPricingActivity.class);
            intent.putExtra("proType", "pro_plus");
            this.$context.startActivity(intent);
        }
        // This runs after either branch, so each tap is logged once under the menu label whichever
        // screen opens.
        this.$tracker.logHamburgerItemTapped("menu");
    }
}
