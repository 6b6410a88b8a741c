/*
 * Seek bar listener that stores each slider position the user sets as a 0..1 volume level in
 * NightModePrefs and refreshes the header texts right away.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.widget.SeekBar;

import prefs.NightModePrefs;

public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Context context;
    public final SettingsVolumeHeaderView headerView;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public VolumeSeekBarListener(Context context, SettingsVolumeHeaderView settingsVolumeHeaderView) {
        this.context = context;
        this.headerView = settingsVolumeHeaderView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls made in code, such as the constructor restoring the slider, arrive
        // with fromUser false and are ignored, so they never write back.
        if (fromUser) {
            // Progress 42 is stored as 0.42; the header multiplies by 100 to read it back.
            NightModePrefs.volumeLevel.setFloat(((float) progress) / 100.0f, this.context);
            this.headerView.updateVolumeState();
        }
    }
}
