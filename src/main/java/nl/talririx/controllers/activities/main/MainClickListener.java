package nl.talririx.controllers.activities.main;

import android.app.Activity;
import android.view.View;

import nl.talririx.controllers.fragments.login.LoginEmailFragment;
import nl.talririx.features.onboarding.composables.GoogleSignInAction;

/**
 * Click listener of the log-in e-mail step; kind chooses the action. 16: "continue with Google"
 * shows the button's progress and opens Google's account chooser with the request code that
 * LoginActivity hands to the account manager (19943).
 */
public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object binding;

    public MainClickListener(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 16: {
                LoginEmailFragment fragment = (LoginEmailFragment) target;
                fragment.setGoogleButtonLoading(true);
                Activity activity = fragment.requireActivity();
                activity.startActivityForResult(GoogleSignInAction.Companion.signedOutClient(activity).getSignInIntent(), 19943);
                return;
            }
            default:
                return;
        }
    }
}
