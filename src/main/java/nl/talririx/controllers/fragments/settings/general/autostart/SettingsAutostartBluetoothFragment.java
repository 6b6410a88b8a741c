/*
 * Shows the settings page for starting the app when a Bluetooth device connects. setBinding
 * inflates the layout and collects its required views, throwing with the name of the first one
 * missing. onViewCreated applies the subscriber override in hideAutoStartHint and renders the
 * linked-device list. It then restores every switch and radio button from AppPreferences and only
 * afterwards attaches a BluetoothToggleListener to each. Linked devices live in
 * AppSettings.linkedBluetoothDevices as a JSON object string mapping address to name;
 * onDeviceToggled rewrites that string and calls updateLinkedDevicesList to redraw the description
 * and show or collapse the auto-start container.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import a1.ViewFinder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import base.BaseBindingFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import jj.FragmentSettingsAutostartBluetoothBinding;

import nl.talririx.R;
import nl.talririx.controllers.dialogs.bluetooth.BluetoothDeviceToggleView;
import nl.talririx.controllers.dialogs.bluetooth.BluetoothDialog;
import nl.talririx.fmcore.data.model.StringParam;

import app.preferences2.AppPreferences;
import settings.AppSettings;
import nv.SubscriptionUtils;

import org.json.JSONObject;

import androidx.viewbinding.ViewBinding;

import listeners.ProfileSkipClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.notification.StringParser;
import text.Analytics;
import app.prefs.PreferenceValue;

public final class SettingsAutostartBluetoothFragment extends BaseBindingFragment implements BluetoothDeviceToggleView.DeviceToggleListener {

    /**
     * Cancelled in onStop whenever it is non-null.
     */
    public BluetoothDialog bluetoothDialog;

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated with no parent and not attached, so the root stands alone until the caller
        // places it.
        View view = layoutInflater.inflate(R.layout.fragment_setting_autostart_bluetooth, null, false);
        // missingId is advanced before every lookup so the exception names the first absent view;
        // if every view through autostartDescription is found but linkBluetoothDevicesButton is
        // not, the message names linkBluetoothDevicesButton.
        int missingId = R.id.activeServiceTitle;
        // activeServiceTitle must exist but is not kept in the binding.
        if ((TextView) ViewFinder.findChildViewById(view, R.id.activeServiceTitle) != null) {
            missingId = R.id.autoStartAndCloseContainer;
            LinearLayout autoStartAndCloseContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.autoStartAndCloseContainer);
            if (autoStartAndCloseContainer != null) {
                missingId = R.id.autoStartBehaviourContainer;
                LinearLayout autoStartBehaviourContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.autoStartBehaviourContainer);
                if (autoStartBehaviourContainer != null) {
                    missingId = R.id.autoStartInBackground;
                    AppCompatRadioButton autoStartInBackground = (AppCompatRadioButton) ViewFinder.findChildViewById(view, R.id.autoStartInBackground);
                    if (autoStartInBackground != null) {
                        missingId = R.id.autoStartInForeground;
                        AppCompatRadioButton autoStartInForeground = (AppCompatRadioButton) ViewFinder.findChildViewById(view, R.id.autoStartInForeground);
                        if (autoStartInForeground != null) {
                            missingId = R.id.autoStartInForegroundView;
                            RelativeLayout autoStartInForegroundView = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.autoStartInForegroundView);
                            if (autoStartInForegroundView != null) {
                                missingId = R.id.autostartDescription;
                                TextView autostartDescription = (TextView) ViewFinder.findChildViewById(view, R.id.autostartDescription);
                                if (autostartDescription != null) {
                                    missingId = R.id.linkBluetoothDevicesButton;
                                    AppCompatButton linkBluetoothDevicesButton = (AppCompatButton) ViewFinder.findChildViewById(view,
                                            R.id.linkBluetoothDevicesButton);
                                    if (linkBluetoothDevicesButton != null) {
                                        missingId = R.id.linkedBluetoothDevicesDescription;
                                        TextView linkedBluetoothDevicesDescription = (TextView) ViewFinder.findChildViewById(view,
                                                R.id.linkedBluetoothDevicesDescription);
                                        if (linkedBluetoothDevicesDescription != null) {
                                            // The layout root is cast to ScrollView, which throws
                                            // ClassCastException for any other root type.
                                            ScrollView root = (ScrollView) view;
                                            missingId = R.id.toggleActiveService;
                                            SwitchCompat toggleActiveService = (SwitchCompat) ViewFinder.findChildViewById(view,
                                                    R.id.toggleActiveService);
                                            if (toggleActiveService != null) {
                                                missingId = R.id.toggleAutoClose;
                                                SwitchCompat toggleAutoClose = (SwitchCompat) ViewFinder.findChildViewById(view,
                                                        R.id.toggleAutoClose);
                                                if (toggleAutoClose != null) {
                                                    missingId = R.id.toggleAutoStart;
                                                    SwitchCompat toggleAutoStart = (SwitchCompat) ViewFinder.findChildViewById(view,
                                                            R.id.toggleAutoStart);
                                                    if (toggleAutoStart != null) {
                                                        return new FragmentSettingsAutostartBluetoothBinding(root,
                                                                autoStartAndCloseContainer, autoStartBehaviourContainer,
                                                                autoStartInBackground, autoStartInForeground,
                                                                autoStartInForegroundView, autostartDescription,
                                                                linkBluetoothDevicesButton, linkedBluetoothDevicesDescription,
                                                                toggleActiveService, toggleAutoClose, toggleAutoStart);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.start_on_bluetooth_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.start_on_bluetooth_connection)");
        return string;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // Runs before the radio buttons are restored below, so a value it forces into
        // autoStartInBackground is already what they show.
        hideAutoStartHint();
        updateLinkedDevicesList();

        final FragmentSettingsAutostartBluetoothBinding binding = (FragmentSettingsAutostartBluetoothBinding) getBinding();
        if (binding != null) {
            TextView autostartDescription = binding.autostartDescription;
            CharSequence description = autostartDescription.getText();
            Intrinsics.checkNotNullExpressionValue(description, "autostartDescription.text");
            // Every literal %s in the layout's description is replaced with the app name, so a
            // text like "Start %s on connect" shows the name in that place.
            Pattern compile = Pattern.compile("%s");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
            String string = getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_name)");

            String replaced = compile.matcher(description).replaceAll(string);
            Intrinsics.checkNotNullExpressionValue(replaced, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            autostartDescription.setText(replaced);

            binding.linkBluetoothDevicesButton.setOnClickListener(new ProfileSkipClickListener(this, 29));
            // Each control's stored state is applied before its listener is attached, so restoring
            // it does not fire that listener.
            binding.toggleAutoStart.setChecked(AppPreferences.get(getActivity(), AppPreferences.autoStartBluetooth));
            // Each control wired here gets its own integer, 0 through 4, as the first listener
            // argument.
            binding.toggleAutoStart.setOnCheckedChangeListener(new BluetoothToggleListener(0, this));

            // With auto-start off, the behaviour choices are dimmed to a quarter opacity and both
            // radio buttons are disabled; this reflects only the state restored here.
            binding.autoStartBehaviourContainer.setAlpha(binding.toggleAutoStart.isChecked() ? 1.0f : 0.25f);
            binding.autoStartInBackground.setEnabled(binding.toggleAutoStart.isChecked());
            binding.autoStartInForeground.setEnabled(binding.toggleAutoStart.isChecked());

            binding.toggleAutoClose.setChecked(AppPreferences.get(getActivity(), AppPreferences.autoCloseBluetooth));
            binding.toggleAutoClose.setOnCheckedChangeListener(new BluetoothToggleListener(1, this));

            boolean autoStartInBg = AppPreferences.get(getActivity(), AppPreferences.autoStartInBackground);

            // One stored boolean drives both radio buttons, so exactly one of them starts checked.
            binding.autoStartInBackground.setChecked(autoStartInBg);
            binding.autoStartInForeground.setChecked(!autoStartInBg);
            binding.autoStartInBackground.setOnCheckedChangeListener(new BluetoothToggleListener(2, this));
            binding.autoStartInForeground.setOnCheckedChangeListener(new BluetoothToggleListener(3, this));

            binding.toggleActiveService.setChecked(AppPreferences.get(getActivity(), AppPreferences.activeService));
            binding.toggleActiveService.setOnCheckedChangeListener(new BluetoothToggleListener(4, this));

            // The screen view is tracked with an empty property map.
            Analytics.trackScreen("settings - auto start - screen", new HashMap<String, String>());

            Context context = getContext();
            if (context != null) {
                // The empty string is the default when nothing has been stored.
                Map<String, String> devices = StringParser.parseJsonMap(AppSettings.linkedBluetoothDevices.get(context, ""));

                // Collapses by zero height rather than by visibility; requestLayout is needed for
                // the changed height to take effect. updateLinkedDevicesList, called above,
                // already applies the same rule.
                if (devices.isEmpty()) {
                    LinearLayout autoStartContainer = binding.autoStartAndCloseContainer;
                    autoStartContainer.getLayoutParams().height = 0;
                    autoStartContainer.requestLayout();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        // Any dialog still held is cancelled when the fragment stops, before the superclass stop
        // runs.
        Dialog dialog = bluetoothDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        super.onStop();
    }


    /**
     * Joins every stored device name, each in single quotes, with commas, and formats the result
     * into setting_linked_devices; for {"A1":"Car","B2":"Headset"} the list is 'Car','Headset' in
     * the map's iteration order. With no devices the text is cleared and given a fixed 16 dp
     * height instead. Does nothing when the binding or context is null.
     */
    public final void updateLinkedDevicesList() {
        FragmentSettingsAutostartBluetoothBinding binding = (FragmentSettingsAutostartBluetoothBinding) getBinding();
        if (binding != null) {
            Context context = getContext();
            if (context != null) {
                Map<String, String> devices = StringParser.parseJsonMap(AppSettings.linkedBluetoothDevices.get(context, ""));

                StringBuilder deviceNames = new StringBuilder();

                for (Map.Entry<String, String> device : devices.entrySet()) {
                    // Names are quoted but not escaped, so a name containing a quote or comma
                    // appears as it stands.
                    deviceNames.append("'").append(device.getValue()).append("',");
                }

                if (deviceNames.length() > 0) {
                    // Removes the comma left after the last name.
                    deviceNames.deleteCharAt(deviceNames.length() - 1);
                    TextView linkedBluetoothDevicesDescription = binding.linkedBluetoothDevicesDescription;
                    // getString formats the joined list into the string resource's placeholder.
                    linkedBluetoothDevicesDescription.setText(getString(R.string.setting_linked_devices, deviceNames.toString()));
                    linkedBluetoothDevicesDescription.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    linkedBluetoothDevicesDescription.requestLayout();
                } else {
                    TextView linkedBluetoothDevicesDescription = binding.linkedBluetoothDevicesDescription;
                    linkedBluetoothDevicesDescription.setText("");
                    // 16 dp is converted to pixels by the screen density; at density 2.0 that is
                    // 32 px.
                    linkedBluetoothDevicesDescription.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, linkedBluetoothDevicesDescription.getResources().getDisplayMetrics());
                    linkedBluetoothDevicesDescription.requestLayout();
                }

                LinearLayout autoStartContainer = binding.autoStartAndCloseContainer;
                // WRAP_CONTENT restores the container after an earlier collapse to zero, so
                // linking a first device makes it reappear.
                autoStartContainer.getLayoutParams().height = devices.isEmpty() ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
                autoStartContainer.requestLayout();
            }
        }
    }

    /**
     * Applies only to subscribers with auto-start on: the background preference is forced to true
     * and autoStartInForegroundView is hidden; otherwise nothing changes.
     */
    public final void hideAutoStartHint() {
        if (SubscriptionUtils.isSubscribed()) {
            boolean autoStartOn = AppPreferences.get(getActivity(), AppPreferences.autoStartBluetooth);

            if (autoStartOn) {
                // Written only when not already true.
                if (!AppPreferences.get(getActivity(), AppPreferences.autoStartInBackground)) {
                    AppPreferences.set(getActivity(), AppPreferences.autoStartInBackground, true);
                }

                FragmentSettingsAutostartBluetoothBinding binding = (FragmentSettingsAutostartBluetoothBinding) getBinding();
                // The binding may be null, in which case the preference is still written but no
                // view is hidden.
                View autostartHint = binding != null ? binding.autoStartInForegroundView : null;
                if (autostartHint != null) {
                    autostartHint.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onDeviceToggled(String deviceAddress, String deviceName, boolean enabled) {
        Intrinsics.checkNotNullParameter(deviceAddress, "deviceAddress");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Context context = getContext();
        if (context != null) {

            PreferenceValue<String> key = AppSettings.linkedBluetoothDevices;

            Map<String, String> devices = StringParser.parseJsonMap(key.get(context, ""));

            if (enabled) {
                devices.put(deviceAddress, deviceName);
            } else {
                devices.remove(deviceAddress);
            }

            // An empty map is saved as the empty string, the same value read as the default,
            // rather than as "{}".
            String jsonString = "";

            if (!devices.isEmpty()) {
                // Each address becomes a key with its name as the string value.
                JSONObject jsonObject = new JSONObject(devices);
                jsonString = jsonObject.toString();
                Intrinsics.checkNotNullExpressionValue(jsonString, "jsonObject.toString()");
            }

            key.set(context, jsonString);
            Analytics.trackEvent("settings - auto start - action - bluetooth toggle", new StringParam("value", String.valueOf(enabled)));
            // Refreshes the description and container from the value just saved.
            updateLinkedDevicesList();
        }
    }
}
