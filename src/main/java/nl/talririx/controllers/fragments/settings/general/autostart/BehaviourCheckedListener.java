/*
 * Reacts to the two autostart radio buttons by updating the background feature flag and the
 * fragment's behaviour container. One class serves both buttons and picks its branch by the index
 * given at construction; fragment and anchorView are stored as Object and cast on each change. A
 * branch touches the other radio button and the flag only when its button becomes checked and
 * BackgroundSupport reports no background support, and it then logs the value it wrote.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import text.Analytics;
import nl.talririx.fmcore.utils.settings.FeatureChecker;
import core.lib.app.AppConfig;
import shared.core.app.BackgroundSupport;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;

// Index 0 handles the "in background" radio button, index 1 the "in foreground" one.
public final class BehaviourCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object anchorView;
    public final Object fragment;
    public final int index;

    public BehaviourCheckedListener(int index, Object fragment, Object anchorView) {
        this.index = index;
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // With index 0, a qualifying change unchecks autoStartInForeground and sets the background
        // feature to true. With index 1, it unchecks autoStartInBackground and sets the feature to
        // false.
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                // When background support is reported, or the button is being unchecked, neither
                // the other button nor the flag is changed.
                if (checked && !BackgroundSupport.isBackgroundSupported()) {
                    AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) ((SettingsAutostartMotionFragment) this.fragment).findCachedView(R.id.autoStartInBackground);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton, "autoStartInBackground");
                    appCompatRadioButton.setChecked(false);
                    FeatureChecker featureChecker = AppConfig.backgroundFeature;
                    Context context = ((View) this.anchorView).getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                    featureChecker.setEnabled(context, false);
                    // The logged value is the boolean just written to the flag, as a string:
                    // "false" here and "true" in the index 0 branch.
                    Analytics.logEvent("setting - autostart motion - background or foreground", new StringParam("value", String.valueOf(false)));
                }
                // hideBehaviourContainer runs on every change, checked or unchecked.
                SettingsAutostartMotionFragment settingsAutostartMotionFragment = (SettingsAutostartMotionFragment) this.fragment;
                String tag = SettingsAutostartMotionFragment.TAG;
                settingsAutostartMotionFragment.hideBehaviourContainer();
                return;
            }
            // Any other index reaches throw null, which raises a NullPointerException.
            throw null;
        } else {
            if (checked && !BackgroundSupport.isBackgroundSupported()) {
                AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) ((SettingsAutostartMotionFragment) this.fragment).findCachedView(R.id.autoStartInForeground);
                Intrinsics.checkExpressionValueIsNotNull(appCompatRadioButton2, "autoStartInForeground");
                appCompatRadioButton2.setChecked(false);
                FeatureChecker featureChecker2 = AppConfig.backgroundFeature;
                Context context2 = ((View) this.anchorView).getContext();
                Intrinsics.checkExpressionValueIsNotNull(context2, "view.context");
                featureChecker2.setEnabled(context2, true);
                Analytics.logEvent("setting - autostart motion - background or foreground", new StringParam("value", String.valueOf(true)));
            }
            SettingsAutostartMotionFragment settingsAutostartMotionFragment = (SettingsAutostartMotionFragment) this.fragment;
            String tag = SettingsAutostartMotionFragment.TAG;
            settingsAutostartMotionFragment.hideBehaviourContainer();
        }
    }
}
