package nl.talririx.controllers.fragments.settings.general;

import android.content.Context;
import android.view.View;

import shared.core.data.util.AchievementSettingsHolder;
import text.Analytics;
import nl.talririx.fmcore.utils.settings.FeatureChecker;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * The constructor takes plain Objects. fragment must be a SettingsMapviewFragment and anchor a
 * View, or onClick throws ClassCastException.
 */
public final class ToggleClickListener implements View.OnClickListener {
    // 0 toggles north-always-up, 1 toggles automatic zoom.
    public final int action;
    public final Object fragment;
    public final Object anchor;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FeatureChecker featureChecker = AchievementSettingsHolder.northAlwaysUp;
                Context context = ((View) this.anchor).getContext();
                // The new value inverts the stored setting, not the switch, so the switch is
                // brought back in line with the stored value.
                boolean z = !featureChecker.isEnabled(context);
                ((SettingsNormalLayout) ((SettingsMapviewFragment) this.fragment).findCachedView(R.id.northAlwaysUp)).switchView.setChecked(z);
                Context context2 = ((View) this.anchor).getContext();
                featureChecker.setEnabled(context2, z);
                Analytics.logEvent("settings - mapview - action - toggle north always up enabled", new StringParam("value", String.valueOf(z)));
                return;
            case 1:
                FeatureChecker featureChecker2 = AchievementSettingsHolder.automaticZoom;
                Context context3 = ((View) this.anchor).getContext();
                boolean z2 = !featureChecker2.isEnabled(context3);
                ((SettingsNormalLayout) ((SettingsMapviewFragment) this.fragment).findCachedView(R.id.automaticZoom)).switchView.setChecked(z2);
                Context context4 = ((View) this.anchor).getContext();
                featureChecker2.setEnabled(context4, z2);
                NightmodeTextView automaticZoomDescription = (NightmodeTextView) ((SettingsMapviewFragment) this.fragment).findCachedView(R.id.automaticZoomDescription);
                // Same text choice as SettingsMapviewFragment.onResume, so the description matches
                // the new state.
                automaticZoomDescription.setText(((SettingsMapviewFragment) this.fragment).getString(z2 ? R.string.automatic_zoom_description__activated : R.string.automatic_zoom_description__deactivated));
                Analytics.logEvent("settings - mapview - action - toggle automatic zoom enabled", new StringParam("value", String.valueOf(z2)));
                return;
            default:
                // Any action other than 0 or 1 throws a NullPointerException here.
                throw null;
        }
    }

    public ToggleClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.fragment = obj;
        this.anchor = obj2;
    }
}
