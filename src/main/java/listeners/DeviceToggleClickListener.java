package listeners;

import android.content.Context;
import android.view.View;

import databinding.SettingsFmDeviceAutostartBinding;
import kotlin.Pair;
import nl.talririx.services.autostart.AutoStartDetectionService;
import nl.talririx.views.settings.SettingsNormalLayout;
import settings.AppSettings;
import text.Analytics;

/**
 * R8-merged click listener; kind picks the body. Kind 9: the FM-device auto-start page's switch row
 * (its context, row and binding) flips auto-start with the FM device, shows it on the row and on the
 * notification text, and starts the detection when it is switched on (as the Compose auto-start
 * page's device switch does).
 */
public final class DeviceToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeviceToggleClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 9) {
            Context context = (Context) first;
            boolean enabled = !AppSettings.FM_DEVICE_AUTO_START.isEnabled(context);
            AppSettings.FM_DEVICE_AUTO_START.putBoolean(context, enabled);
            ((SettingsNormalLayout) second).switchOnOff.setChecked(enabled);
            ((SettingsFmDeviceAutostartBinding) third).autoStartNotificationText.setVisibility(enabled ? View.VISIBLE : View.GONE);
            Analytics.logEvent(context, "settings_auto_start_action_device_toggle", new Pair<>("value", String.valueOf(enabled)));
            if (enabled) {
                AutoStartDetectionService.AutoStartLog.startDetecting(context);
            }
        }
    }
}
