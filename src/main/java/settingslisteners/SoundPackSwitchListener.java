package settingslisteners;

import android.content.Context;
import android.view.View;

import bindings.SettingsFocusModeAutostartBinding;
import nl.talririx.controllers.fragments.settings.general.focusmode.AutostartOptionToggle;
import nl.talririx.controllers.fragments.settings.general.focusmode.SettingsFocusModeAutostartFragment;
import settings.AppSettings;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 8: the focus-mode
 * autostart page's "when driving" row (AUTOSTART_DRIVING). The other kinds its callers name belong
 * to screens that are not built.
 */
public final class SoundPackSwitchListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SoundPackSwitchListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 8) {
            AutostartOptionToggle.toggle((Context) first, (SettingsFocusModeAutostartFragment) third,
                    ((SettingsFocusModeAutostartBinding) second).focusModeAutoStartWhenDriving, AppSettings.AUTOSTART_DRIVING);
        }
    }
}
