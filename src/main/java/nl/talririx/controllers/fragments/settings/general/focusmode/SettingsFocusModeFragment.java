/*
 * Builds the top focus mode settings screen. onViewCreated fills texts with the focus mode name
 * inserted and attaches listeners to the activate switch and the autostart row. onResume re-reads
 * the focus mode and autostart preferences, so the switch and the row's On/Off text are refreshed
 * whenever the fragment resumes. setBinding inflates the layout and throws naming the first
 * missing required view.
 */
package nl.talririx.controllers.fragments.settings.general.focusmode;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseBindingFragment;

import jh.FocusModeRowClickListener;

import bindings.SettingsFocusModeBinding;

import focusmode.FocusModeClickListener;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

import androidx.viewbinding.ViewBinding;

import text.Analytics;

/**
 * Fragment to configure the focus mode settings.
 */
public final class SettingsFocusModeFragment extends BaseBindingFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The application context is used here and handed to the switch listener, so it does not
        // depend on the view's context.
        Context context = view.getContext().getApplicationContext();

        SettingsFocusModeBinding binding = (SettingsFocusModeBinding) getBinding();
        if (binding != null) {
            // These strings are templates into which the localized focus mode name is inserted.
            binding.focusModeDescription.setText(getString(R.string.focus_mode_settings_desc, getString(R.string.focus_mode)));
            binding.focusModeActivate.setPrimaryText(getString(R.string.focus_mode_activate, getString(R.string.focus_mode)));

            // Only the inner switch of the activate row takes clicks; its checked state is set in
            // onResume, not here.
            binding.focusModeActivate.switchOnOff.setOnClickListener(new FocusModeClickListener(3, context, binding));

            // The whole autostart row, not a switch, gets a listener that receives this fragment
            // and the integer 5.
            binding.focusModeAutoStart.setOnClickListener(new FocusModeRowClickListener(this, 5));

            binding.focusModeHint.setText(getString(R.string.focus_mode_settings_hint, getString(R.string.focus_mode)));
        }

        Analytics.track("focus mode - settings - open");
    }

    @Override
    public void onResume() {
        super.onResume();

        final Context context = getContext();
        // A detached fragment has no context to read preferences with, so nothing is refreshed.
        if (context == null) return;

        SettingsFocusModeBinding binding = (SettingsFocusModeBinding) getBinding();
        if (binding != null) {
            binding.focusModeActivate.switchOnOff.setChecked(AppSettings.FOCUS_MODE_ENABLED.isEnabled(context));

            // The row's secondary text reflects only the master autostart preference, not which
            // autostart options are on.
            String secondaryText = AppSettings.AUTOSTART_ENABLED.isEnabled(context) ?
                    getString(R.string.common_on) :
                    getString(R.string.common_off);
            binding.focusModeAutoStart.setSecondaryText(secondaryText);
        }
    }

    @Override
    public ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fragment_settings_focus_mode, null, false);
        int id;
        // Same pattern as other settings screens: id is set before each lookup so the exception
        // names the first missing view.
        missingId:
        {
            id = R.id.focusModeActivate;
            SettingsNormalLayout focusModeActivate = (SettingsNormalLayout) ViewFinder.findViewById(view, R.id.focusModeActivate);
            if (focusModeActivate == null) break missingId;

            id = R.id.focusModeAutoStart;
            SettingsNormalLayout focusModeAutoStart = (SettingsNormalLayout) ViewFinder.findViewById(view, R.id.focusModeAutoStart);
            if (focusModeAutoStart == null) break missingId;

            id = R.id.focusModeDescription;
            TextView focusModeDescription = (TextView) ViewFinder.findViewById(view, R.id.focusModeDescription);
            if (focusModeDescription == null) break missingId;

            id = R.id.focusModeHint;
            TextView focusModeHint = (TextView) ViewFinder.findViewById(view, R.id.focusModeHint);
            if (focusModeHint == null) break missingId;

            return new SettingsFocusModeBinding((ScrollView) view, focusModeActivate, focusModeAutoStart,
                    focusModeDescription, focusModeHint);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public String getPageTitle() {
        // Empty title while the fragment is not attached to a context.
        return getContext() != null ? getContext().getString(R.string.focus_mode) : "";
    }
}
