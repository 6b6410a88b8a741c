/*
 * Settings screen with one switch for the fcd setting. It reads the initial state from
 * AchievementSettingsHolder.fcd, passes later changes to the shared FcdSwitchListener.INSTANCE,
 * and logs a screen event once the view exists.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import app.main.ui.screens.settings.advanced.general.FcdSwitchListener;
import shared.core.data.util.AchievementSettingsHolder;
import text.Analytics;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;

public class SettingsFcdFragment extends BaseSettingsFragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558997, container, false);

        final SwitchCompat checkboxFcd = view.findViewById(R.id.checkbox_fcd);

        // The switch is given its stored state before the listener is attached, so this initial
        // setChecked call does not reach FcdSwitchListener.
        checkboxFcd.setChecked(AchievementSettingsHolder.fcd.isEnabled(getActivity()));
        checkboxFcd.setOnCheckedChangeListener(FcdSwitchListener.INSTANCE);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The screen event is logged only after the base class has finished its own view setup.
        Analytics.trackScreen("settings - fcd - screen");
    }

    @Override
    public String getScreenTitle() {
        return getString(2131953615);
    }
}
