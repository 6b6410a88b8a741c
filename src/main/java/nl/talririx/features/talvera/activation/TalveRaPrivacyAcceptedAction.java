package nl.talririx.features.talvera.activation;

import android.app.Activity;

import androidx.navigation.fragment.FragmentKt;

import nl.talririx.R;

/**
 * R8-merged UI-thread task (first commit: androidx.lifecycle.a_2), told apart by kind: 3 runs once the
 * trip logging privacy policy is accepted: the activation flow goes on to its last step
 * (activate_trip_logging_graph: accept privacy policy -> activated).
 */
public final class TalveRaPrivacyAcceptedAction implements Runnable {
    public final int kind;
    public final TalveRaAcceptPrivacyPolicyFragment fragment;
    public final Activity activity;

    public TalveRaPrivacyAcceptedAction(int kind, TalveRaAcceptPrivacyPolicyFragment fragment, Activity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind != 3) return;
        // A fragment that has left its activity meanwhile navigates nowhere.
        if (fragment.isAdded() && !activity.isFinishing()) {
            FragmentKt.findNavController(fragment).navigate(R.id.action_talveRaAcceptPrivacyPolicyFragment_to_talveRaActivatedFragment);
        }
    }
}
