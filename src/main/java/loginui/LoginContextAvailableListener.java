package loginui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.controllers.activities.login.Hilt_LoginActivity;

/**
 * LoginActivity's injection step, run once its context is available. LoginActivity has no injected
 * members, so the step only creates the activity's component (which its view-model factory uses);
 * the flag keeps a repeated context callback from doing it twice.
 */
public final class LoginContextAvailableListener implements OnContextAvailableListener {
    public final Hilt_LoginActivity<?> activity;

    public LoginContextAvailableListener(Hilt_LoginActivity<?> activity) {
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
