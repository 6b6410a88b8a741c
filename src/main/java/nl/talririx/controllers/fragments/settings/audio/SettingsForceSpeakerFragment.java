/*
 * Shows the force-speaker switch row and a row named allowDnDPermission. On every start the switch
 * is set from the stored FORCE_SPEAKER flag and both rows get click listeners. setBinding inflates
 * the layout and fails with the missing view's name if either row is absent.
 */
package nl.talririx.controllers.fragments.settings.audio;

import a1.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import base.BaseBindingFragment;

import bindings.SettingsForceSpeakerBinding;

import settingclick.SettingClickListener;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.preferences2.AppPreferences;

import androidx.viewbinding.ViewBinding;

import clickhandlers.BackgroundCompletedClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsForceSpeakerFragment extends BaseBindingFragment {
    public static final int DEFAULT_ARG = 0;

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.setting_force_speaker, (ViewGroup) null, false);
        // i holds the ID currently being looked up; e.g. if allowDnDPermission is found but
        // forceSpeakerSetting isn't, the exception names forceSpeakerSetting.
        int i = R.id.allowDnDPermission;
        SettingsNormalLayout allowDnDPermission = (SettingsNormalLayout) ViewFinder.findRequiredView(view, R.id.allowDnDPermission);
        if (allowDnDPermission != null) {
            i = R.id.forceSpeakerSetting;
            SettingsNormalLayout forceSpeakerSetting = (SettingsNormalLayout) ViewFinder.findRequiredView(view, R.id.forceSpeakerSetting);
            if (forceSpeakerSetting != null) {
                return new SettingsForceSpeakerBinding((ScrollView) view, allowDnDPermission, forceSpeakerSetting);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.screen_settings_volume_force_speaker_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scree…lume_force_speaker_title)");
        return string;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on each start, so a flag changed while the page was hidden shows when it returns; a
        // null binding skips all of it.
        SettingsForceSpeakerBinding binding = (SettingsForceSpeakerBinding) getBinding();
        if (binding != null) {
            SettingsNormalLayout settingsNormalLayout = binding.forceSpeakerSetting;
            // This sets the inner switch directly from the stored value.
            settingsNormalLayout.switchOnOff.setChecked(AppPreferences.getBoolean(settingsNormalLayout.getContext(), AppPreferences.FORCE_SPEAKER));
            // The listener is rebuilt on every start along with the fresh switch value, so both
            // come from the same pass.
            settingsNormalLayout.setOnClickListener(new SettingClickListener(settingsNormalLayout, 7));
            // The permission row only gets a listener; unlike the speaker row, its checked state
            // is never set here.
            binding.allowDnDPermission.setOnClickListener(new BackgroundCompletedClickListener(this, 29));
        }
    }
}
