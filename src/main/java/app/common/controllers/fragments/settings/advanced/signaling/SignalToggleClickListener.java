/*
 * Each click reads the maximum-speed screen's FeatureChecker, stores the inverse of its value,
 * puts the new value on the row's switch and then sets the page's content container from it. The
 * three fields are set once in the constructor and only read in onClick.
 */
package app.common.controllers.fragments.settings.advanced.signaling;

import android.content.Context;
import android.view.View;

import app.common.preferences.SignalScreenPreferences;
import app.util.ViewUtilsKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.signaling.SettingsSignalMaximumSpeedFragment;
import nl.talririx.fmcore.utils.settings.FeatureChecker;
import nl.talririx.models.enums.SignalScreens;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * The maximum-speed signal page's on/off row: flips the stored setting of the maximum-speed
 * signals, shows it on the row's switch and shows the page's further settings only while it is on.
 */
public final class SignalToggleClickListener implements View.OnClickListener {
    public final SettingsNormalLayout layout;
    public final SettingsSignalMaximumSpeedFragment fragment;
    public final Context context;

    public SignalToggleClickListener(SettingsNormalLayout layout, SettingsSignalMaximumSpeedFragment fragment, Context context) {
        this.layout = layout;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A screen without a FeatureChecker makes the click do nothing, so neither the setting nor
        // the switch changes.
        FeatureChecker checker = SignalScreenPreferences.getFeatureChecker(SignalScreens.MAXIMUM_SPEED);
        if (checker == null) {
            return;
        }
        // The stored value, not the switch, is inverted: stored on gives off, whatever the switch
        // shows.
        boolean enabled = !checker.isEnabled(context);
        checker.setEnabled(context, enabled);
        layout.switchView.setChecked(enabled);
        View content = fragment.getCachedView(R.id.contentContainer);
        if (content != null) {
            // For MAXIMUM_SPEED isMonitorWhileDriving is true, so the content shows exactly when
            // the setting is now on; a null container is skipped.
            ViewUtilsKt.setVisibilityState(content, enabled && SignalScreenPreferences.isMonitorWhileDriving(SignalScreens.MAXIMUM_SPEED), false);
        }
    }
}
