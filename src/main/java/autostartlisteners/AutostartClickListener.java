package autostartlisteners;

import android.content.Context;
import android.view.View;

import bindings.SettingsFocusModeAutostartBinding;
import nl.talririx.controllers.fragments.settings.general.focusmode.AutostartOptionToggle;
import nl.talririx.controllers.fragments.settings.general.focusmode.SettingsFocusModeAutostartFragment;
import settings.AppSettings;

/**
 * The focus-mode autostart page's switches (R8 merged); {@code kind} picks the row. Kind 0: the
 * autostart switch itself (AUTOSTART_ENABLED), which also shows or hides the options. Kind 1: the
 * Android Auto row (AUTOSTART_ANDROID_AUTO).
 */
public final class AutostartClickListener implements View.OnClickListener {
    public final Context context;
    public final SettingsFocusModeAutostartBinding binding;
    public final SettingsFocusModeAutostartFragment fragment;
    public final int kind;

    public AutostartClickListener(Context context, SettingsFocusModeAutostartBinding binding, SettingsFocusModeAutostartFragment fragment, int kind) {
        this.context = context;
        this.binding = binding;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            AutostartOptionToggle.toggle(context, fragment, binding.focusModeAutostartEnabled, AppSettings.AUTOSTART_ENABLED);
        } else {
            AutostartOptionToggle.toggle(context, fragment, binding.focusModeAutoStartWhenAndroidAuto, AppSettings.AUTOSTART_ANDROID_AUTO);
        }
    }
}
