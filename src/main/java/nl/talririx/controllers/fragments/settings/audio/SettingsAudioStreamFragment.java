/*
 * Shows three audio stream rows (automatic, alarm and media) and syncs their checked states from
 * two stored force flags whenever the page starts or updateToggles is called. The automatic state
 * is derived rather than stored: it is checked only when neither force flag is set. Each row gets
 * a click listener built with the row and this fragment.
 */
package nl.talririx.controllers.fragments.settings.audio;

import a1.ViewFinder;

import elbenia.ElbeNiaActionListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import base.BaseBindingFragment;

import bindings.SettingsAudioStreamBinding;

import alarmstream.AlarmStreamClickListener;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

import focusmode.FocusModeClickListener;

import app.preferences2.AppPreferences;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAudioStreamFragment extends BaseBindingFragment {
    public static final int DEFAULT_ARG = 0;

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.setting_audio_stream, (ViewGroup) null, false);
        // i names the view being looked up, so a missing view is reported by its resource name;
        // e.g. a missing audioStreamMedia leaves i at R.id.audioStreamMedia when control reaches
        // the throw.
        int i = R.id.audioStreamAlarm;
        SettingsNormalLayout audioStreamAlarm = (SettingsNormalLayout) ViewFinder.findRequiredView(view, R.id.audioStreamAlarm);
        if (audioStreamAlarm != null) {
            i = R.id.audioStreamAutomatic;
            SettingsNormalLayout audioStreamAutomatic = (SettingsNormalLayout) ViewFinder.findRequiredView(view, R.id.audioStreamAutomatic);
            if (audioStreamAutomatic != null) {
                i = R.id.audioStreamMedia;
                SettingsNormalLayout audioStreamMedia = (SettingsNormalLayout) ViewFinder.findRequiredView(view, R.id.audioStreamMedia);
                if (audioStreamMedia != null) {
                    return new SettingsAudioStreamBinding((ScrollView) view, audioStreamAlarm, audioStreamAutomatic, audioStreamMedia);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.force_audio_stream);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.force_audio_stream)");
        return string;
    }

    @Override
    public final void onStart() {
        super.onStart();
        updateSwitches();
    }

    public final void updateSwitches() {
        // Both flags are read fresh on each call, so the rows reflect the latest stored values.
        Boolean isForceMedia = AppPreferences.getBoolean(getContext(), AppPreferences.FORCE_MEDIA_STREAM);
        Boolean isForceAlarm = AppPreferences.getBoolean(getContext(), AppPreferences.FORCE_ALARM_STREAM);
        // getBinding is fetched again for each row, and each row is skipped on its own if the
        // binding or that row is null.
        SettingsAudioStreamBinding binding = (SettingsAudioStreamBinding) getBinding();
        if (!(binding == null || binding.audioStreamAutomatic == null)) {
            SettingsNormalLayout settingsNormalLayout = binding.audioStreamAutomatic;
            // Example: media false and alarm false give automatic checked; media true with alarm
            // false gives it unchecked, as does any case with a true flag.
            settingsNormalLayout.setChecked((isForceMedia.booleanValue() || isForceAlarm.booleanValue()) ? false : true);
            // Listeners are set anew on every sync, so each call leaves each present row with a
            // freshly built listener.
            settingsNormalLayout.setOnClickListener(new ElbeNiaActionListener(20, settingsNormalLayout, this));
        }
        SettingsAudioStreamBinding binding2 = (SettingsAudioStreamBinding) getBinding();
        if (binding2 != null && binding2.audioStreamAlarm != null) {
            SettingsNormalLayout settingsNormalLayout2 = binding2.audioStreamAlarm;
            Intrinsics.checkNotNullExpressionValue(isForceAlarm, "forceAlarmStream");
            // The alarm and media rows show their flags as stored, so both appear checked if both
            // flags are true, and the automatic row is then unchecked.
            settingsNormalLayout2.setChecked(isForceAlarm.booleanValue());
            settingsNormalLayout2.setOnClickListener(new AlarmStreamClickListener(26, settingsNormalLayout2, this));
        }
        SettingsAudioStreamBinding binding3 = (SettingsAudioStreamBinding) getBinding();
        if (binding3 != null && binding3.audioStreamMedia != null) {
            SettingsNormalLayout settingsNormalLayout3 = binding3.audioStreamMedia;
            Intrinsics.checkNotNullExpressionValue(isForceMedia, "forceMediaStream");
            settingsNormalLayout3.setChecked(isForceMedia.booleanValue());
            settingsNormalLayout3.setOnClickListener(new FocusModeClickListener(0, settingsNormalLayout3, this));
        }
    }

    /** The name the stream rows' listeners re-sync the rows by (the same as updateSwitches). */
    public final void updateToggles() {
        updateSwitches();
    }
}
