/*
 * Shows two Bluetooth profile rows, HSP and A2DP, inflated by setBinding and refreshed from stored
 * preferences on every onStart. The HSP row shows the stored flag and the A2DP row its opposite,
 * so exactly one of them appears checked after a start. Each row gets a click listener built with
 * this fragment and the binding, which gives that listener access to both rows.
 */
package nl.talririx.controllers.fragments.settings.audio;

import a1.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import base.BaseBindingFragment;

import bindings.SettingsAudioBluetoothBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.BluetoothProfileClickListener;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.preferences2.AppPreferences;

import androidx.viewbinding.ViewBinding;

import imageclick.ImageClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAudioBluetoothFragment extends BaseBindingFragment {
    public static final int DEFAULT_ARG = 0;

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.setting_audio_bluetooth_profile, (ViewGroup) null, false);
        // i tracks the ID being looked up, so the thrown message names whichever row was absent;
        // e.g. if a2dp is found but hsp isn't, i is R.id.hsp at the throw.
        int i = R.id.a2dp;
        SettingsNormalLayout a2dp = (SettingsNormalLayout) ViewFinder.findRequiredView(view, R.id.a2dp);
        if (a2dp != null) {
            i = R.id.hsp;
            SettingsNormalLayout hsp = (SettingsNormalLayout) ViewFinder.findRequiredView(view, R.id.hsp);
            if (hsp != null) {
                return new SettingsAudioBluetoothBinding((ScrollView) view, a2dp, hsp);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.common_bluetooth_profile);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_bluetooth_profile)");
        return string;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The flag is read on each start rather than once, so a value changed elsewhere shows when
        // the page returns.
        Boolean isHspEnabled = AppPreferences.getBoolean(getContext(), AppPreferences.HSP_ENABLED);
        SettingsAudioBluetoothBinding binding = (SettingsAudioBluetoothBinding) getBinding();
        if (binding != null) {
            SettingsNormalLayout settingsNormalLayout = binding.hsp;
            // Throws before any row is touched if the preference read gave null.
            Intrinsics.checkNotNullExpressionValue(isHspEnabled, "isHspEnabled");
            settingsNormalLayout.setChecked(isHspEnabled.booleanValue());
            settingsNormalLayout.setOnClickListener(new BluetoothProfileClickListener(28, this, binding));
            // Example: a stored HSP value of true checks the HSP row and unchecks A2DP; false does
            // the reverse.
            binding.a2dp.setChecked(!isHspEnabled.booleanValue());
            binding.a2dp.setOnClickListener(new ImageClickListener(20, this, binding));
            settingsNormalLayout.hideSeparator();
        }
    }
}
