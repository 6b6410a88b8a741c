/*
 * Shows the widget settings page with two rows for the home and work departure times.
 * loadDepartureTimes reads each time as JSON from the default shared preferences, falls back to
 * the setting's default serialized by Gson, and shows the parsed object's toString as the row's
 * secondary text. onViewCreated fills the rows first and then attaches a click listener to each.
 * setBinding requires the home row, two images and the work row before it builds the binding.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import dh.ElbeNiaActionListener;

import base.BaseBindingFragment;

import jh.FocusModeRowClickListener;

import jj.FragmentSettingsWidgetBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.models.data.DepartureTime;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

public final class SettingsWidgetFragment extends BaseBindingFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Parses the stored or default JSON into DepartureTime. The default is serialized with Gson
     * first, so both paths go through the same fromJson parse and give the same type.
     */
    public final void loadDepartureTimes(final Context context) {

        final Gson gson = new Gson();
        final DepartureTime homeTime = (DepartureTime) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.HOME_DEPARTURE_TIME.name, gson.toJson(AppSettings.HOME_DEPARTURE_TIME.defaultValue)), DepartureTime.class);
        final DepartureTime workTime = (DepartureTime) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(AppSettings.WORK_DEPARTURE_TIME.name, gson.toJson(AppSettings.WORK_DEPARTURE_TIME.defaultValue)), DepartureTime.class);

        FragmentSettingsWidgetBinding binding = (FragmentSettingsWidgetBinding) getBinding();
        // Each row is null-checked on its own, so a missing home row does not stop the work row
        // from being filled.
        if(binding != null && binding.homeTime != null) {
            binding.homeTime.setSecondaryText(homeTime.toString());
        }

        binding = (FragmentSettingsWidgetBinding) getBinding();
        if(binding != null && binding.workTime != null) {
            binding.workTime.setSecondaryText(workTime.toString());
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view's own context is used for the preference reads, and the rows get their text
        // before any listener can act on them.
        loadDepartureTimes(view.getContext());

        FragmentSettingsWidgetBinding binding = (FragmentSettingsWidgetBinding) getBinding();
        if(binding != null && binding.homeTime != null) {
            // Each row gets its own listener class and numeric code; both are bound to this
            // fragment.
            binding.homeTime.setOnClickListener(new ElbeNiaActionListener(SettingsWidgetFragment.this, 5));
        }

        binding = (FragmentSettingsWidgetBinding) getBinding();
        if(binding != null && binding.workTime != null) {
            binding.workTime.setOnClickListener(new FocusModeRowClickListener(SettingsWidgetFragment.this, 2));
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_settings_widget, null, false);
        // The images are checked for presence only. Unlike the other ids, workTime's id is set as
        // missingId after its lookup fails. For example, with homeTime and both images present but
        // workTime absent, the exception names workTime.
        int missingId = R.id.homeTime;
        SettingsNormalLayout homeTime = (SettingsNormalLayout) ViewFinder.findChildViewById(view, R.id.homeTime);
        if (homeTime != null) {
            missingId = R.id.image;
            if ((NightmodeImageView) ViewFinder.findChildViewById(view, R.id.image) != null) {
                missingId = R.id.image2;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.image2) != null) {
                    // The inflated root must be a ScrollView, otherwise this cast throws
                    // ClassCastException.
                    ScrollView rootView = (ScrollView) view;
                    SettingsNormalLayout workTime = (SettingsNormalLayout) ViewFinder.findChildViewById(view, R.id.workTime);
                    if (workTime != null) {
                        return new FragmentSettingsWidgetBinding(rootView, homeTime, workTime);
                    }
                    missingId = R.id.workTime;
                }
            }
        }
        // Reached only when a required view was not found; the resource name makes the exception
        // message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        return getString(R.string.settings_advanced_widget);
    }
}
