package accountui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.account.Hilt_AccountActivity;

/**
 * AccountActivity's injection step, run once its context is available. AccountActivity has no
 * injected members, so the step only creates the activity's component (which its view-model
 * factory uses); the flag keeps a repeated context callback from doing it twice.
 */
public final class AccountContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_AccountActivity<?> activity;

    public AccountContextAvailableListener(Hilt_AccountActivity<?> activity) {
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
