/*
 * Handles both buttons of the account-created register screen. Each tap logs two analytics events;
 * index 0 then navigates to the profile input destination and index 1 closes the hosting activity.
 * The owner must be a RegisterAccountCreatedFragment, since both branches cast it.
 */
package nl.talririx.controllers.fragments.register;

import android.app.Activity;
import android.view.View;

import app.util.NavControllerKt;
import text.Analytics;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.ActionOnlyNavDirections;

public final class ProfileButtonClickListener implements View.OnClickListener {

    // 0: complete the profile now, 1: complete it later
    public final int buttonIndex;
    /**
     * Typed as Object but cast to RegisterAccountCreatedFragment on every click, so any other type
     * fails with ClassCastException.
     */
    public final Object owner;

    public ProfileButtonClickListener(int buttonIndex, Object owner) {
        this.buttonIndex = buttonIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.buttonIndex;
        if (i != 0) {
            if (i == 1) {
                Analytics.logEvent("register - action - continue button tapped");
                Analytics.logEventWithParams("register - action - register button tapped", new StringParam("Button", "close"));
                Activity activity = ((RegisterAccountCreatedFragment) this.owner).getActivity();
                // getActivity() is null once the fragment is detached, and the finish is then
                // skipped.
                if (activity != null) {
                    activity.finish();
                }
            } else {
                throw null;
            }
        } else {
            Analytics.logEvent("register - action - continue button tapped");
            Analytics.logEventWithParams("register - action - register button tapped", new StringParam("Button", "continue"));
            // Navigation goes through navigateSafely with the global profile-input action instead
            // of calling navigate directly.
            NavControllerKt.navigateSafely(NavHostFragment.findNavController((RegisterAccountCreatedFragment) this.owner), new ActionOnlyNavDirections(R.id.global_action_profile_input));
        }
    }
}
