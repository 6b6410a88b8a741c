/*
 * Fills the fragment's intervalActions, keyed by label, with four actions, each calling choose
 * with a fixed minute count. choose saves that count as a preference and, while the screen's view
 * exists, rewrites the description with the chosen label.
 */
package jh;

import android.content.Context;

import app.preferences2.AppPreferences;
import jj.FragmentSettingsParkingBinding;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsParkingFragment;

/**
 * The parking settings' interval choices: one action per label (15, 30, 60 and 120 minutes) that
 * stores the interval of the parking session notification and shows it in the description.
 */
public final class IntervalOptionsBuilder {
    public final SettingsParkingFragment fragment;

    public IntervalOptionsBuilder(SettingsParkingFragment fragment) {
        this.fragment = fragment;
    }

    public final void setLabels(String label15, String label30, String label60, String label120) {
        // Clearing first drops the actions of any earlier label set before the four new ones go
        // in.
        fragment.intervalActions.clear();
        fragment.intervalActions.put(label15, () -> choose(15L, label15));
        fragment.intervalActions.put(label30, () -> choose(30L, label30));
        fragment.intervalActions.put(label60, () -> choose(60L, label60));
        fragment.intervalActions.put(label120, () -> choose(120L, label120));
    }

    private void choose(long minutes, String label) {
        Context context = fragment.getContext();
        // A fragment with no context is not attached, and in that case nothing is stored or shown.
        if (context == null) {
            return;
        }
        AppPreferences.set(context, AppPreferences.PARKING_NOTIFICATION_INTERVAL, minutes);
        FragmentSettingsParkingBinding binding = (FragmentSettingsParkingBinding) fragment.getBinding();
        if (binding != null) {
            // The label is lower-cased before it fills the format string, so "30 Minutes" shows as
            // "30 minutes". This step is skipped when the binding is null, though the preference
            // has already been saved.
            binding.notificationDescriptionText.setText(String.format(fragment.getString(R.string.parking_4411_notification_settings_description), label.toLowerCase()));
        }
    }
}
