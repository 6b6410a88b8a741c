/*
 * Holds a night-mode linear layout as the root and a SettingsNormalLayout inside it, both passed
 * to the constructor, and returns the linear layout from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * A binding for a settings layout view
 */

public final class SettingsLayoutBinding implements ViewBinding {

    @NonNull
    public final NightmodeLinearLayout linearLayout;

    /**
     * The settings content view, of the app's SettingsNormalLayout type, held beside the root
     * rather than used as the root.
     */
    @NonNull
    public final SettingsNormalLayout settingsLayout;

    public SettingsLayoutBinding(@NonNull NightmodeLinearLayout linearLayout,
                                 @NonNull SettingsNormalLayout settingsLayout) {
        this.linearLayout = linearLayout;
        this.settingsLayout = settingsLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return linearLayout;
    }

}
