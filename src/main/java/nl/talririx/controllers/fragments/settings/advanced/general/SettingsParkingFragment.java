/*
 * Builds the parking settings page, with switches for parking-session notifications and
 * suggestions, an interval picker and two description texts. setBinding inflates the layout,
 * checks that every required child view exists and wraps the kept ones in a binding. onViewCreated
 * then loads the interval labels, reads the stored preferences to fill in texts and switch states,
 * and attaches the toggle listeners. The interval picker and the notification description show
 * only while notifications are enabled. setSectionsVisible applies that rule when the view is
 * created, and the static updateNotificationViews leads to the same method.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseBindingFragment;

import java.util.LinkedHashMap;

import jh.IntervalOptionsBuilder;

import jj.FragmentSettingsParkingBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.ParkingSuggestionToggleListener;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsMultiCheckLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.preferences2.AppPreferences;

import ne.ParkingNotificationToggleListener;

public final class SettingsParkingFragment extends BaseBindingFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled from string resources in onViewCreated, so they stay null until then and
     * getIntervalLabel returns null for a matching value before that point.
     */
    public String interval15Text;
    public String interval30Text;
    public String interval60Text;
    public String interval120Text;

    /**
     * Handed to the interval multi-check row as its items. LinkedHashMap iterates in insertion
     * order, so entries keep the order in which they were put.
     */
    public LinkedHashMap<String, Runnable> intervalActions = new LinkedHashMap<>();

    /**
     * Only the exact values 15, 30, 60 and 120 map to a label. Any other value, such as 45 or 0,
     * returns an empty string, so the description then shows no interval.
     */
    public final String getIntervalLabel(long value) {

        if(value == 15) return interval15Text;

        if(value == 30) return interval30Text;

        if(value == 60) return interval60Text;

        if(value == 120) return interval120Text;

        return "";
    }

    /**
     * GONE removes both views from the layout instead of leaving blank space. Each view is
     * null-checked on its own, so a missing one does not stop the other from updating.
     */
    public final void setSectionsVisible(boolean visible) {
        FragmentSettingsParkingBinding binding = (FragmentSettingsParkingBinding) getBinding();
        if(binding != null && binding.parkingNotificationTimeMultiCheck != null) {
            binding.parkingNotificationTimeMultiCheck.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        binding = (FragmentSettingsParkingBinding) getBinding();
        if(binding != null && binding.notificationDescriptionText != null) {
            binding.notificationDescriptionText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The toggle rows' name for setSectionsVisible: the interval picker follows the toggled state. */
    public static void updateNotificationViews(SettingsParkingFragment fragment, boolean visible) {
        fragment.setSectionsVisible(visible);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getString needs the fragment to be attached, so the labels are read here rather than in
        // field initialisers.
        interval15Text = getString(R.string.parking_4411_notification_interval_15);
        interval30Text = getString(R.string.parking_4411_notification_interval_30);
        interval60Text = getString(R.string.parking_4411_notification_interval_60);
        interval120Text = getString(R.string.parking_4411_notification_interval_120);

        IntervalOptionsBuilder optionsBuilder = new IntervalOptionsBuilder(SettingsParkingFragment.this);
        // The builder gets labels only when all four resolved, so it never receives a partial set.
        if(interval15Text != null && interval30Text != null && interval60Text != null && interval120Text != null) {
            optionsBuilder.setLabels(interval15Text,
                    interval30Text,
                    interval60Text,
                    interval120Text);
        }

        final FragmentSettingsParkingBinding binding = (FragmentSettingsParkingBinding) getBinding();
        if(binding != null) {
            // The Long is unboxed when passed to getIntervalLabel(long), so this preference must
            // yield a non-null value. For example, a stored 60 gives interval60Text.
            Long interval = AppPreferences.getLong(getContext(), AppPreferences.PARKING_NOTIFICATION_INTERVAL);
            String valueText = getIntervalLabel(interval);
            // The chosen label is lowercased and inserted into the description format. A value
            // with no label inserts an empty string.
            binding.notificationDescriptionText.setText(String.format(getString(R.string.parking_4411_notification_settings_description), valueText == null ? null : valueText.toLowerCase()));
            binding.suggestionDescriptionText.setText(getString(R.string.parking_4411_suggestion_settings_description));

            binding.parkingNotificationTimeMultiCheck.useCompactRows = true;
            // The current interval's label is passed along with the action map so that the row can
            // mark that entry.
            binding.parkingNotificationTimeMultiCheck.setItems(valueText, intervalActions);

            binding.parkingNotificationToggle.setOnClickListener(new ParkingNotificationToggleListener(25, binding, SettingsParkingFragment.this));
            binding.parkingSuggestionToggle.setOnClickListener(new ParkingSuggestionToggleListener(26, binding, SettingsParkingFragment.this));

            // The switch state and the visibility of the dependent sections are read from the same
            // preference, so they start in agreement.
            binding.parkingNotificationToggle.switchView.setChecked(AppPreferences.getBoolean(getContext(), AppPreferences.PARKING_SESSION_NOTIFICATION_ENABLED));
            setSectionsVisible(AppPreferences.getBoolean(getContext(), AppPreferences.PARKING_SESSION_NOTIFICATION_ENABLED));
            binding.parkingSuggestionToggle.switchView.setChecked(AppPreferences.getBoolean(getContext(), AppPreferences.PARKING_SESSION_SUGGESTION_ENABLED));
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with no parent, so the root gets no layout params from a container; viewGroup
        // is not used.
        View view = layoutInflater.inflate(R.layout.fragment_settings_parking, null, false);
        // missingId is moved forward before each lookup, so on failure it names the first view not
        // found. For example, if the header is absent, the exception reports
        // parkingNotificationHeader.
        int missingId = R.id.notificationDescriptionText;
        TextView notificationDescriptionText = (TextView) ViewFinder.findChildViewById(view, R.id.notificationDescriptionText);
        if (notificationDescriptionText != null) {
            missingId = R.id.parkingNotificationHeader;
            // The header here and parkingVisible further down are only checked for presence;
            // neither is kept in the binding.
            if ((SettingsHeaderLayout) ViewFinder.findChildViewById(view, R.id.parkingNotificationHeader) != null) {
                missingId = R.id.parkingNotificationTimeMultiCheck;
                SettingsMultiCheckLayout parkingNotificationTimeMultiCheck = (SettingsMultiCheckLayout) ViewFinder.findChildViewById(view,
                        R.id.parkingNotificationTimeMultiCheck);
                if (parkingNotificationTimeMultiCheck != null) {
                    missingId = R.id.parkingNotificationToggle;
                    SettingsNormalLayout parkingNotificationToggle = (SettingsNormalLayout) ViewFinder.findChildViewById(view,
                            R.id.parkingNotificationToggle);
                    if (parkingNotificationToggle != null) {
                        missingId = R.id.parkingSuggestionToggle;
                        SettingsNormalLayout parkingSuggestionToggle = (SettingsNormalLayout) ViewFinder.findChildViewById(view,
                                R.id.parkingSuggestionToggle);
                        if (parkingSuggestionToggle != null) {
                            missingId = R.id.parkingVisible;
                            if ((SettingsHeaderLayout) ViewFinder.findChildViewById(view, R.id.parkingVisible) != null) {
                                // The inflated root must be a ScrollView, otherwise this cast
                                // throws ClassCastException.
                                ScrollView rootView = (ScrollView) view;
                                missingId = R.id.suggestionDescriptionText;
                                TextView suggestionDescriptionText = (TextView) ViewFinder.findChildViewById(view,
                                        R.id.suggestionDescriptionText);
                                if (suggestionDescriptionText != null) {
                                    return new FragmentSettingsParkingBinding(rootView, notificationDescriptionText,
                                            parkingNotificationTimeMultiCheck, parkingNotificationToggle,
                                            parkingSuggestionToggle, suggestionDescriptionText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name turns the numeric id into a
        // readable message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        return getString(R.string.menu_parking);
    }
}
