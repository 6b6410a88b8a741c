package checkboxes;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import databinding.FragmentOnboardingLightPrivacyBinding;
import nl.talririx.R;

/**
 * Checked-change listeners R8 merged into one class; kind picks the body. Kind 3: the onboarding
 * privacy step's agree box (its binding and context): "continue" is enabled only while the box
 * is ticked, and the agree row is marked green then.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public CheckedChangeListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 3: {
                FragmentOnboardingLightPrivacyBinding binding = (FragmentOnboardingLightPrivacyBinding) first;
                binding.button.setEnabled(isChecked);
                binding.agreeBackground.setBackgroundColor(ContextCompat.getColor((Context) second, isChecked ? R.color.green : R.color.transparent));
                return;
            }
            default:
                throw new IllegalStateException("CheckedChangeListener kind " + kind);
        }
    }
}
