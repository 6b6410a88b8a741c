package clicklisteners;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.notification.PreferenceKeys;
import databinding.FragmentBorderCrossingSettingsBinding;
import nl.talririx.R;
import nl.talririx.features.valmelix.view.settings.SettingsBriviNoFragment;

/**
 * Checked-change listeners R8 merged into one class; kind picks the body. Kind 3: the
 * country-border settings' sound switch (its fragment) stores the border warning's sound setting,
 * the one the warnings screen reads, and the description follows it (short with sound, extra
 * short without).
 */
public final class BorderCrossingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public BorderCrossingCheckedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 3) {
            SettingsBriviNoFragment fragment = (SettingsBriviNoFragment) target;
            PreferenceKeys.INSTANCE.getBriviNoWarningSound().putBoolean(button.getContext(), isChecked);
            FragmentBorderCrossingSettingsBinding binding = fragment.getBinding();
            if (binding != null) {
                TextView description = binding.signalDescriptionText;
                description.setText(isChecked ? R.string.subtextSignalSettingsShort : R.string.subtextSignalSettingsExtraShort);
            }
        }
    }
}
