package nl.talririx.features.talvera.activation;

import android.app.Activity;

import androidx.navigation.fragment.FragmentKt;

import nl.talririx.R;

/**
 * Runs on the UI thread once the trip logging privacy policy is accepted: the activation flow goes
 * on to its last step (activate_trip_logging_graph: accept privacy policy -> activated).
 */
public final class TalveRaPrivacyAcceptedAction implements Runnable {
    public final TalveRaAcceptPrivacyPolicyFragment fragment;
    public final Activity activity;

    public TalveRaPrivacyAcceptedAction(TalveRaAcceptPrivacyPolicyFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A fragment that has left its activity meanwhile navigates nowhere.
        if (fragment.isAdded() && !activity.isFinishing()) {
            FragmentKt.findNavController(fragment).navigate(R.id.action_talveRaAcceptPrivacyPolicyFragment_to_talveRaActivatedFragment);
        }
    }
}
