/*
 * Handles a click on the privacy-policy form. When the form's check box is checked, it runs a
 * TalveRaPrivacyAcceptedAction built from the constant 3, the fragment and the activity on the
 * activity's UI thread. Otherwise it makes the form's label visible, and
 * TalveRaCheckedChangeListener hides the label again once the box is checked.
 */
package nl.talririx.features.talvera.activation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.binding.MultiButtonFormBinding;

public final class TalveRaPrivacyPolicyClickListener implements View.OnClickListener {
    public final MultiButtonFormBinding binding;
    public final TalveRaAcceptPrivacyPolicyFragment fragment;
    public final FragmentActivity activity;

    public TalveRaPrivacyPolicyClickListener(MultiButtonFormBinding multiButtonFormBinding, TalveRaAcceptPrivacyPolicyFragment talveRaAcceptPrivacyPolicyFragment, FragmentActivity fragmentActivity) {
        this.binding = multiButtonFormBinding;
        this.fragment = talveRaAcceptPrivacyPolicyFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        MultiButtonFormBinding multiButtonFormBinding = this.binding;
        if (multiButtonFormBinding.checkBox.isChecked()) {
            TalveRaAcceptPrivacyPolicyFragment fragment = this.fragment;
            Activity activity = this.activity;
            // runOnUiThread runs the action at once when called on the UI thread; otherwise it
            // posts the action to that thread.
            activity.runOnUiThread(new TalveRaPrivacyAcceptedAction(3, fragment, activity));
        } else {
            multiButtonFormBinding.label.setVisibility(View.VISIBLE);
        }
    }
}
