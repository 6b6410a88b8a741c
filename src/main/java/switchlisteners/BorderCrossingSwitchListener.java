package switchlisteners;

import android.view.View;
import android.widget.CompoundButton;

import app.notification.PreferenceKeys;
import databinding.FragmentBorderCrossingSettingsBinding;

/**
 * Checked-change listeners R8 merged into one class; kind picks the body. Kind 4: the
 * country-border settings' warning switch (its fragment and binding) stores whether the border
 * warning is shown, the setting the warnings screen and the feature flags read; the description
 * is shown only while the warning is on.
 */
public final class BorderCrossingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public BorderCrossingSwitchListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 4) {
            FragmentBorderCrossingSettingsBinding binding = (FragmentBorderCrossingSettingsBinding) second;
            PreferenceKeys.INSTANCE.getBriviNoWarning().putBoolean(button.getContext(), isChecked);
            // The fragment sets the same visibility when the view is made.
            binding.signalDescriptionText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
}
