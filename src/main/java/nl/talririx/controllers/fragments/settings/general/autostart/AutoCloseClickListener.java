/*
 * Flips one stored boolean per click and shows the new value on the layout's switch. The index
 * fixed at construction picks the preference, and the layout and fragment are kept as Object and
 * cast on each click.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import android.view.View;

import app.preferences2.AppPreferences;

import nl.talririx.views.settings.SettingsNormalLayout;

// Toggles an auto-close preference: index 0 is auto close, index 1 the closed notification.
public final class AutoCloseClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int index;
    public final Object layout;

    public AutoCloseClickListener(int index, Object layout, Object fragment) {
        this.index = index;
        this.layout = layout;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                // The new value negates what is stored now, read through the layout's context, so
                // the preference rather than the switch state decides the result. For example,
                // stored true gives false, which is written through the fragment's activity and
                // then set on the switch.
                boolean enabled = !AppPreferences.getBoolean(((SettingsNormalLayout) this.layout).getContext(), AppPreferences.showClosedNotification);
                AppPreferences.setBoolean(((SettingsAutostartFragment) this.fragment).getActivity(), AppPreferences.showClosedNotification, enabled);
                ((SettingsNormalLayout) this.layout).switchView.setChecked(enabled);
                return;
            }
            // Any index other than 0 or 1 reaches throw null, which raises a NullPointerException.
            throw null;
        } else {
            boolean enabled = !AppPreferences.getBoolean(((SettingsNormalLayout) this.layout).getContext(), AppPreferences.autoClose);
            AppPreferences.setBoolean(((SettingsAutostartFragment) this.fragment).getActivity(), AppPreferences.autoClose, enabled);
            ((SettingsNormalLayout) this.layout).switchView.setChecked(enabled);
        }
    }
}
