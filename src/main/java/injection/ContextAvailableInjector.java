package injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.features.pro.purchase.Hilt_ProPurchaseActivity;

/**
 * ProPurchaseActivity's injection step, run once its context is available. ProPurchaseActivity has
 * no injected members, so the step only creates the activity's component (which its view-model
 * factory uses); the flag keeps a repeated context callback from doing it twice.
 */
public final class ContextAvailableInjector implements OnContextAvailableListener {
    public final Hilt_ProPurchaseActivity<?> activity;

    public ContextAvailableInjector(Hilt_ProPurchaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
