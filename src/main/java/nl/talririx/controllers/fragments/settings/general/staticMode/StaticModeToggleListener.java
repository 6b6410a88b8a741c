/*
 * Toggles the stored static-mode preference on each click and mirrors the new value on the
 * settings switch, which it finds through the fragment's view cache. It then records a tracking
 * event carrying the new value. Last, it stops the TrackingManager when the switch ends up checked
 * and starts it when the switch is unchecked. The layout is used only to supply a context for
 * fetching the TrackingManager instance.
 */
package nl.talririx.controllers.fragments.settings.general.staticMode;

import android.content.Context;
import android.view.View;

import app.preferences2.AppPreferences;
import common.modules.core.service.tracking.TrackingManager;
import common.modules.core.util.CoreUtils;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class StaticModeToggleListener implements View.OnClickListener {
    public final SettingsNormalLayout layout;
    public final Context context;
    public final SettingsStaticModeFragment fragment;

    public StaticModeToggleListener(SettingsNormalLayout layout, Context context, SettingsStaticModeFragment fragment) {
        this.layout = layout;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The current value is read before its negation is written.
        boolean enabled = AppPreferences.staticMode.get(context);
        AppPreferences.staticMode.set(context, !enabled);

        ((SettingsNormalLayout) fragment.findCachedView(R.id.staticModeSwitchLayout)).switchView.setChecked(!enabled);
        CoreUtils.trackEvent("settings - static mode - action - toggle static mode enabled", new StringParam("value", String.valueOf(!enabled)));

        // The switch was just set to !enabled, so turning static mode on stops tracking and
        // turning it off starts tracking again; for example, enabled false becomes true, the
        // switch is checked, and stop() runs.
        if (((SettingsNormalLayout) fragment.findCachedView(R.id.staticModeSwitchLayout)).switchView.isChecked()) {
            ((TrackingManager) TrackingManager.Companion.getInstance(layout.getContext())).stop();
        } else {
            ((TrackingManager) TrackingManager.Companion.getInstance(layout.getContext())).start();
        }
    }
}
