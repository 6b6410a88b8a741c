package settingsui;

import android.view.View;
import android.widget.CompoundButton;
import databinding.FragmentSettingsExtraFunctionsBinding;
import nl.talririx.views.settings.SettingsNormalLayout;

import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** The extra-functions page's Amsterdam avoidance switch: stores its state and shows or hides the rewards row. */
public final class AmsterdamSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsNormalLayout row;
    public final View view;
    public final FragmentSettingsExtraFunctionsBinding binding;

    public AmsterdamSwitchListener(SettingsNormalLayout row, View view, FragmentSettingsExtraFunctionsBinding binding) {
        this.row = row;
        this.view = view;
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ExtraFunctionRows.store(view.getContext(), AppSettings.socratesAmsterdamEnabled, checked);
        // The rewards row belongs to the Amsterdam avoidance: it shows while that is on.
        binding.socratesAmsterdamRewards.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
