package shared.app.controllers.fragments.settings.general.autostart;

import android.content.Context;
import android.view.View;

import core.lib.app.AppConfig;
import kotlin.Pair;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.general.autostart.SettingsAutostartFMOneFragment;
import nl.talririx.services.autostart.AutoStartDetectionService;
import nl.talririx.views.settings.SettingsNormalLayout;
import text.Analytics;

/**
 * The FM one auto-start page's switch row: flips auto-start with the FM one, shows it on the switch
 * and on the behaviour views below (visible while on), and starts the detection when it is switched
 * on (as the Compose auto-start page's device switch does).
 */
public final class FMOneToggleListener implements View.OnClickListener {
    public final SettingsNormalLayout layout;
    public final SettingsAutostartFMOneFragment fragment;
    public final Context context;

    public FMOneToggleListener(SettingsNormalLayout layout, SettingsAutostartFMOneFragment fragment, Context context) {
        this.layout = layout;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        boolean enabled = !AppConfig.FM_ONE_AUTOSTART.isEnabled(context);
        AppConfig.FM_ONE_AUTOSTART.setEnabled(context, enabled);
        layout.switchView.setChecked(enabled);
        int visibility = enabled ? View.VISIBLE : View.GONE;
        fragment.findViewCached(R.id.autoStartBehaviourContainer).setVisibility(visibility);
        fragment.findViewCached(R.id.autoStartBehaviourParentContainer).setVisibility(visibility);
        fragment.findViewCached(R.id.newTxtDescription).setVisibility(visibility);
        Analytics.logEvent(context, "settings_auto_start_action_device_toggle", new Pair<>("value", String.valueOf(enabled)));
        if (enabled) {
            AutoStartDetectionService.AutoStartLog.startDetecting(context);
        }
        fragment.hideAutoStartIfEnabled(context);
    }
}
