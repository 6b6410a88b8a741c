package app.main.ui.fragments.register;

import android.app.Activity;
import android.view.View;

import nl.talririx.controllers.fragments.register.RegisterEmailFragment;
import nl.talririx.features.onboarding.composables.GoogleSignInAction;

/**
 * The register e-mail step's "continue with Google": shows the button's progress and opens
 * Google's account chooser with the request code RegisterActivity hands to the account manager
 * (19943).
 */
public final class GoogleSignUpClickListener implements View.OnClickListener {
    public final RegisterEmailFragment fragment;

    public GoogleSignUpClickListener(RegisterEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RegisterEmailFragment.setGoogleButtonLoading(fragment, true);
        Activity activity = fragment.requireActivity();
        startSignIn(activity);
    }

    /** Opens Google's account chooser (signed out first) under the request code 19943. */
    public static void startSignIn(Activity activity) {
        activity.startActivityForResult(GoogleSignInAction.Companion.signedOutClient(activity).getSignInIntent(), 19943);
    }
}
