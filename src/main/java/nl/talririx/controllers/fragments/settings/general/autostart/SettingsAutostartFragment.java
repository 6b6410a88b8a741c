/*
 * Top-level autostart settings page. onViewCreated wires the Bluetooth, motion and FM device rows
 * to their click listeners once per view and labels the FM row by which device types are paired.
 * onStart reloads the two auto-close switches from their stored preferences and reattaches their
 * listeners each time the page starts, so the switches match the stored values whenever the page
 * comes back. setBinding inflates the layout into a SettingsAutostartBinding that both methods
 * read through getBinding.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import a1.ViewFinder;

import actions.LayoutClickListener;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;

import app.singleton.SingletonHolder;

import databinding.SettingsAutostartBinding;

import jh.FocusModeRowClickListener;

import focusmode.FocusModeClickListener;

import java.util.List;

import nl.talririx.R;
import nl.talririx.fmcore.data.enums.FMDeviceVersion;
import nl.talririx.managers.ble.BleDeviceManager;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.preferences2.AppPreferences;

import settings.SettingsClickListener2;

import navigation.ActivityNavigator;

public final class SettingsAutostartFragment extends BaseBindingFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public String getPageTitle() {
        String string = getString(R.string.settings_auto_start);
        return string;
    }

    @Override
    public void onStart() {
        SwitchCompat switchCompat;
        SettingsNormalLayout settingsNormalLayout;
        super.onStart();
        // Each block rereads getBinding and skips its own work when the binding or the row is
        // null.
        SettingsAutostartBinding settingsAutostartBinding = (SettingsAutostartBinding) getBinding();
        if (settingsAutostartBinding != null && (settingsNormalLayout = settingsAutostartBinding.toggleAutoClose5Min) != null) {
            SwitchCompat switchCompat2 = settingsNormalLayout.switchOnOff;
            // The 5-minute auto-close switch mirrors APP_AUTO_CLOSE; the Boolean is unboxed, so a
            // null result would throw NullPointerException.
            Boolean a = AppPreferences.getBoolean(getActivity(), AppPreferences.APP_AUTO_CLOSE);
            switchCompat2.setChecked(a.booleanValue());
            // setOnClickListener replaces any listener from an earlier start, so repeated starts
            // leave one listener per row.
            settingsNormalLayout.setOnClickListener(new LayoutClickListener(28, settingsNormalLayout, this));
        }
        SettingsAutostartBinding settingsAutostartBinding2 = (SettingsAutostartBinding) getBinding();
        // Here a missing binding or row ends onStart early; nothing follows this toggle, so the
        // effect matches the skip used above.
        if (settingsAutostartBinding2 == null || (settingsNormalLayout = settingsAutostartBinding2.toggleAutoCloseNotification) == null) {
            return;
        }
        switchCompat = settingsNormalLayout.switchOnOff;
        // The notification switch mirrors SHOW_CLOSED_NOTIFICATION under the same unboxing rule.
        Boolean a2 = AppPreferences.getBoolean(getActivity(), AppPreferences.SHOW_CLOSED_NOTIFICATION);
        switchCompat.setChecked(a2.booleanValue());
        settingsNormalLayout.setOnClickListener(new FocusModeClickListener(2, settingsNormalLayout, this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        SettingsNormalLayout settingsNormalLayout;
        SettingsNormalLayout settingsNormalLayout2;
        SettingsNormalLayout settingsNormalLayout3;
        SettingsNormalLayout settingsNormalLayout4;
        super.onViewCreated(view, bundle);
        SettingsAutostartBinding settingsAutostartBinding = (SettingsAutostartBinding) getBinding();
        // Row listeners are set in onViewCreated, so they are attached once for each created view
        // rather than on every start.
        if (settingsAutostartBinding != null && (settingsNormalLayout4 = settingsAutostartBinding.autoStartBluetooth) != null) {
            settingsNormalLayout4.setOnClickListener(new FocusModeRowClickListener(this, 4));
        }
        SettingsAutostartBinding settingsAutostartBinding2 = (SettingsAutostartBinding) getBinding();
        if (settingsAutostartBinding2 != null && (settingsNormalLayout3 = settingsAutostartBinding2.autoStartMotion) != null) {
            settingsNormalLayout3.setOnClickListener(new SettingsClickListener2(this, 1));
        }
        SettingsAutostartBinding settingsAutostartBinding3 = (SettingsAutostartBinding) getBinding();
        if (settingsAutostartBinding3 != null && (settingsNormalLayout2 = settingsAutostartBinding3.autoStartFMOne) != null) {
            // The FM device row is forced visible whatever the layout's default is.
            settingsNormalLayout2.setVisibility(View.VISIBLE);
            settingsNormalLayout2.setOnClickListener(new ActivityNavigator(this, 0));
        }
        SingletonHolder companion = BleDeviceManager.Companion;
        Context context = view.getContext();
        // Paired types are fetched before the row check, so the manager is queried even when the
        // row turns out to be missing.
        List<FMDeviceVersion> pairedTypes = ((BleDeviceManager) companion.getInstance(context)).getPairedTypes();
        SettingsAutostartBinding settingsAutostartBinding4 = (SettingsAutostartBinding) getBinding();
        if (settingsAutostartBinding4 == null || (settingsNormalLayout = settingsAutostartBinding4.autoStartFMOne) == null) {
            return;
        }
        FMDeviceVersion fMDeviceVersion = FMDeviceVersion.ONE;
        // [ONE, TWO] or an empty list gives the combined label, [ONE] the FM one label and [TWO]
        // the FM two label; any other non-empty list also falls back to the combined label.
        String string = (pairedTypes.contains(fMDeviceVersion) && pairedTypes.contains(FMDeviceVersion.TWO)) || pairedTypes.isEmpty() ? ((ContextWrapper) view.getContext()).getString(R.string.autostart_with_device, ((ContextWrapper) view.getContext()).getString(R.string.fm_one_and_two)) : pairedTypes.contains(fMDeviceVersion) ? ((ContextWrapper) view.getContext()).getString(R.string.autostart_with_device, ((ContextWrapper) view.getContext()).getString(R.string.fm_one)) : pairedTypes.contains(FMDeviceVersion.TWO) ? ((ContextWrapper) view.getContext()).getString(R.string.autostart_with_device, ((ContextWrapper) view.getContext()).getString(R.string.fm_two)) : ((ContextWrapper) view.getContext()).getString(R.string.autostart_with_device, ((ContextWrapper) view.getContext()).getString(R.string.fm_one_and_two));
        settingsNormalLayout.setPrimaryText(string);
    }

    @Override
    public ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        // Inflated with no parent and not attached, so the root is returned for the binding to
        // hold.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_autostart, (ViewGroup) null, false);
        // The id is tracked before each lookup so a failure reports the exact view that was
        // missing.
        int i2 = R.id.autoStartBluetooth;
        SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.autoStartBluetooth);
        if (settingsNormalLayout != null) {
            i2 = R.id.autoStartFMOne;
            SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.autoStartFMOne);
            if (settingsNormalLayout2 != null) {
                i2 = R.id.autoStartMotion;
                SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.autoStartMotion);
                if (settingsNormalLayout3 != null) {
                    // The layout's root is taken to be the ScrollView the binding keeps.
                    ScrollView scrollView = (ScrollView) inflate;
                    i2 = R.id.toggleAutoClose5Min;
                    SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.toggleAutoClose5Min);
                    if (settingsNormalLayout4 != null) {
                        i2 = R.id.toggleAutoCloseNotification;
                        SettingsNormalLayout settingsNormalLayout5 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.toggleAutoCloseNotification);
                        if (settingsNormalLayout5 != null) {
                            return new SettingsAutostartBinding(scrollView, settingsNormalLayout, settingsNormalLayout2, settingsNormalLayout3, settingsNormalLayout4, settingsNormalLayout5);
                        }
                    }
                }
            }
        }
        // Reached when any required row is missing; the message names the resource of the last id
        // tried.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
