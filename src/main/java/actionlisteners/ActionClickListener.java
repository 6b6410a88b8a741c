/*
 * Handles taps on the focus-mode autostart page's opening row by passing the page's context and
 * fragment, the row's view from the binding, and the AUTOSTART_OPENING setting to
 * AutostartOptionToggle.toggle. The tapped view itself is not used. The three fields are set once
 * in the constructor and kept for as long as the listener is registered.
 */
package actionlisteners;

import android.content.Context;
import android.view.View;

import bindings.SettingsFocusModeAutostartBinding;
import nl.talririx.controllers.fragments.settings.general.focusmode.AutostartOptionToggle;
import nl.talririx.controllers.fragments.settings.general.focusmode.SettingsFocusModeAutostartFragment;
import settings.AppSettings;

/** The focus-mode autostart page's "when opening the app" row (AUTOSTART_OPENING). */
public final class ActionClickListener implements View.OnClickListener {
    public final Context context;
    public final SettingsFocusModeAutostartBinding binding;
    public final SettingsFocusModeAutostartFragment fragment;

    public ActionClickListener(Context context, SettingsFocusModeAutostartBinding binding, SettingsFocusModeAutostartFragment fragment) {
        this.context = context;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The switch comes from the stored binding, not from the clicked view, so the same row is
        // toggled whichever view the listener is attached to.
        AutostartOptionToggle.toggle(context, fragment, binding.focusModeAutoStartWhenOpening, AppSettings.AUTOSTART_OPENING);
    }
}
