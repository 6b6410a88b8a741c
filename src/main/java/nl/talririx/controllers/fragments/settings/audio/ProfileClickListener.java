/*
 * Handles a click on a Bluetooth profile row: profile 0 selects HSP and profile 1 selects A2DP.
 * Each click stores the choice in the HSP_ENABLED preference. It shows the checked mark on the
 * chosen row and hides it on the other, so only one row looks selected. The fragment is stored as
 * Object and cast to SettingsAudioBluetoothFragment on click. Its context is used for the
 * preference write, and its cached views hold both rows.
 */
package nl.talririx.controllers.fragments.settings.audio;

import android.view.View;

import app.preferences2.AppPreferences;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class ProfileClickListener implements View.OnClickListener {

    public final int profile;
    public final Object fragment;

    public ProfileClickListener(int profile, Object fragment) {
        this.profile = profile;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsAudioBluetoothFragment fragment;
        switch (profile) {

            case 0:
                fragment = (SettingsAudioBluetoothFragment) this.fragment;
                AppPreferences.setValue(fragment.getContext(), AppPreferences.HSP_ENABLED, true);
                ((SettingsNormalLayout) fragment.findCachedViewById(R.id.hsp)).findCachedView(R.id.checked).setVisibility(View.VISIBLE);
                ((SettingsNormalLayout) fragment.findCachedViewById(R.id.a2dp)).findCachedView(R.id.checked).setVisibility(View.GONE);
                break;

            case 1:
                fragment = (SettingsAudioBluetoothFragment) this.fragment;
                // A2DP has no preference of its own here, so choosing it is stored only as
                // HSP_ENABLED set to false.
                AppPreferences.setValue(fragment.getContext(), AppPreferences.HSP_ENABLED, false);
                ((SettingsNormalLayout) fragment.findCachedViewById(R.id.hsp)).findCachedView(R.id.checked).setVisibility(View.GONE);
                ((SettingsNormalLayout) fragment.findCachedViewById(R.id.a2dp)).findCachedView(R.id.checked).setVisibility(View.VISIBLE);
                break;

            // An unknown profile throws a NullPointerException and leaves the preference and the
            // check marks unchanged.
            default:
                throw null;
        }

    }

}
