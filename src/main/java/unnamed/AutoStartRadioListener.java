package unnamed;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import core.lib.app.AppConfig;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.general.autostart.SettingsAutostartFMOneFragment;
import shared.core.app.BackgroundSupport;

/**
 * The FM one auto-start page's background (index 0) and foreground (index 1) radios. A checked radio
 * clears the other and stores the choice, unless starting in the background is the subscriber's way
 * (then the page keeps it on); either way the page then hides the foreground choice where it must.
 */
public final class AutoStartRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final SettingsAutostartFMOneFragment fragment;
    public final Context context;

    public AutoStartRadioListener(int index, SettingsAutostartFMOneFragment fragment, Context context) {
        this.index = index;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        boolean background = index == 0;
        if (checked && !BackgroundSupport.isAvailable()) {
            ((RadioButton) fragment.findViewCached(background ? R.id.autoStartInForeground : R.id.autoStartInBackground)).setChecked(false);
            AppConfig.backgroundFeature.setEnabled(context, background);
        }
        fragment.hideAutoStartIfEnabled(context);
    }
}
