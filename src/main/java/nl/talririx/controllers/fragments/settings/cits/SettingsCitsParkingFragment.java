/*
 * Builds and drives a vehicle settings screen. setBinding inflates the layout and checks every
 * required child view, onViewCreated fills each row from stored preferences and attaches change
 * listeners, and savePreference parses a text value to an integer, stores it and refreshes
 * widgets. setBinding must run before onViewCreated, because onViewCreated reads the binding
 * through getBinding and does nothing when it is null. The trailer switch and the trailer weight
 * row both read the same trailer preference, so the weight row starts hidden whenever that flag is
 * off.
 */
package nl.talririx.controllers.fragments.settings.cits;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.car.app.VehicleWidthChangedListener;

import base.BaseBindingFragment;

import callbacks.GenderUpdateCallback;

import listeners.ViewClickListener;

import components.AppComponent;

import databinding.SettingsCitsParkingBinding;

import fieldwatchers.FieldWatcher;

import logging.Logger;

import nl.talririx.R;
import nl.talririx.models.data.preferences.AppPreference;
import nl.talririx.views.settings.SettingsEditTextLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.preferences2.AppPreferences;

import androidx.viewbinding.ViewBinding;

import rowlisteners.RowClickListener;

import viewutils.StringFormatter;

import widgets.WidgetUpdater;

public final class SettingsCitsParkingFragment extends BaseBindingFragment {
    public static final int $stable = 0;

    /**
     * Parses value as an int and stores it under preference. A null or empty string stores 0, so
     * clearing a field saves 0 rather than failing. Returns false when parsing or storing throws:
     * for example "12a" raises NumberFormatException, which is logged and not rethrown. When the
     * fragment has no context nothing is written, yet the method still returns true.
     */
    public final boolean savePreference(AppPreference<Integer> preference, String value) {
        boolean saved = false;
        try {
            int intValue = !TextUtils.isEmpty(value) ? Integer.parseInt(value) : 0;
            Context context = getContext();
            if (context != null) {
                AppPreferences.setInteger(context, preference, intValue);
                // Widgets are refreshed only after the new value is stored, so they read the
                // updated preference.
                WidgetUpdater.holder.getInstance(context).refresh();
            }
            saved = true;
        } catch (Exception e) {
            Logger.log.error("Fout bij savePrefference: " + e);
        }
        return saved;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SettingsCitsParkingBinding binding = (SettingsCitsParkingBinding) getBinding();
        if (binding != null) {
            SettingsNormalLayout vehicleType = binding.vehicleType;
            Context context = vehicleType.getContext();
            AppComponent instance = (AppComponent) AppComponent.holder.getInstance(context);
            // The vehicle type row shows the type and subtype from the app component, combined by
            // StringFormatter.
            vehicleType.setValueText(StringFormatter.format(instance.vehicleType, instance.vehicleSubtype));
            vehicleType.setOnClickListener(new ViewClickListener(vehicleType, 6));
            SettingsEditTextLayout vehicleHeight = binding.vehicleHeight;
            // Each numeric row gets its stored value before its listener is assigned, so that
            // listener is not yet in place when the initial value is set.
            Number height = AppPreferences.getInteger(vehicleHeight.getContext(), AppPreferences.VEHICLE_HEIGHT, null);
            vehicleHeight.setValue(height.intValue());
            vehicleHeight.onValueChangedListener = new FieldWatcher(this, vehicleHeight, 0);
            SettingsEditTextLayout vehicleWidth = binding.vehicleWidth;
            Number width = AppPreferences.getInteger(vehicleWidth.getContext(), AppPreferences.VEHICLE_WIDTH, null);
            vehicleWidth.setValue(width.intValue());
            vehicleWidth.onValueChangedListener = new VehicleWidthChangedListener(2, this, vehicleWidth);
            SettingsEditTextLayout vehicleWeight = binding.vehicleWeight;
            Number weight = AppPreferences.getInteger(vehicleWeight.getContext(), AppPreferences.VEHICLE_WEIGHT, null);
            vehicleWeight.setValue(weight.intValue());
            vehicleWeight.onValueChangedListener = new GenderUpdateCallback(4, this, vehicleWeight);
            SettingsNormalLayout switchTrailer = binding.switchTrailer;
            // The switch mirrors the stored trailer flag, and its row listener also receives the
            // whole binding.
            Boolean trailerEnabled = AppPreferences.getBoolean(switchTrailer.getContext(), AppPreferences.VEHICLE_TRAILER);
            switchTrailer.switchOnOff.setChecked(trailerEnabled);
            switchTrailer.setOnClickListener(new RowClickListener(27, switchTrailer, binding));
            SettingsEditTextLayout trailerWeight = binding.trailerWeight;
            Boolean trailerVisible = AppPreferences.getBoolean(trailerWeight.getContext(), AppPreferences.VEHICLE_TRAILER);
            // Trailer weight is visible only while the trailer flag is on, but it is still filled
            // with its stored value when hidden.
            trailerWeight.setVisibility(!trailerVisible.booleanValue() ? View.GONE : View.VISIBLE);
            Number trailerWeightValue = AppPreferences.getInteger(trailerWeight.getContext(), AppPreferences.VEHICLE_WEIGHT_TRAILER, null);
            trailerWeight.setValue(trailerWeightValue.intValue());
            trailerWeight.onValueChangedListener = new FieldWatcher(this, trailerWeight, 1);
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_cits_parking, (ViewGroup) null, false);
        // i starts at the main container's id, so if that check fails the error names main.
        int i = R.id.main;
        // The main container is only checked for presence and is not stored in the binding, whose
        // root is the ScrollView.
        if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.main)) != null) {
            ScrollView scrollView = (ScrollView) inflate;
            int i2 = R.id.switchTrailer;
            SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.switchTrailer);
            if (settingsNormalLayout != null) {
                i2 = R.id.trailerWeight;
                SettingsEditTextLayout settingsEditTextLayout = (SettingsEditTextLayout) ViewBindings.findChildViewById(inflate, R.id.trailerWeight);
                if (settingsEditTextLayout != null) {
                    i2 = R.id.vehicleHeight;
                    SettingsEditTextLayout settingsEditTextLayout2 = (SettingsEditTextLayout) ViewBindings.findChildViewById(inflate, R.id.vehicleHeight);
                    if (settingsEditTextLayout2 != null) {
                        i2 = R.id.vehicleType;
                        SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.vehicleType);
                        if (settingsNormalLayout2 != null) {
                            i2 = R.id.vehicleWeight;
                            SettingsEditTextLayout settingsEditTextLayout3 = (SettingsEditTextLayout) ViewBindings.findChildViewById(inflate, R.id.vehicleWeight);
                            if (settingsEditTextLayout3 != null) {
                                i2 = R.id.vehicleWidth;
                                SettingsEditTextLayout settingsEditTextLayout4 = (SettingsEditTextLayout) ViewBindings.findChildViewById(inflate, R.id.vehicleWidth);
                                if (settingsEditTextLayout4 != null) {
                                    // All six stored views were found, so the binding is returned
                                    // with the scroll view as its root.
                                    return new SettingsCitsParkingBinding(scrollView, settingsNormalLayout, settingsEditTextLayout, settingsEditTextLayout2, settingsNormalLayout2, settingsEditTextLayout3, settingsEditTextLayout4);
                                }
                            }
                        }
                    }
                }
            }
            // Copies the id of the first child that was not found so that the message names it.
            // For example, it names trailerWeight when switchTrailer exists but trailerWeight does
            // not.
            i = i2;
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // A missing required view is reported as a NullPointerException that carries its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.vehicle_title);
        return string;
    }
}
