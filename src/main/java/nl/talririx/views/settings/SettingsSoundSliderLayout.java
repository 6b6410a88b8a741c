/*
 * Inflates a settings row holding a seek bar, attaches a VolumeSeekBarListener given this layout,
 * and sets the bar's position from a stored value, both at construction and whenever the window
 * regains focus.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.common.ui.settings.VolumeSeekBarListener;
import app.common.core.util.AchievementSettingsHolder;

import nl.talririx.R;

public class SettingsSoundSliderLayout extends SettingsLayout {

    public AppCompatSeekBar volumeSeekBar;

    public SettingsSoundSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children to this view, so the returned
        // view can find the seek bar.
        View view = RelativeLayout.inflate(getContext(), R.layout.settings_sound_slider_layout, this);
        this.volumeSeekBar = (AppCompatSeekBar) view.findViewById(R.id.settingsSoundSliderLayoutSeekBar);
        this.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(SettingsSoundSliderLayout.this));
        syncProgress();
    }

    /**
     * Scales the stored value by 100 and truncates to int, so 0.5 gives progress 50 and 0.555
     * gives 55.
     */
    public final void syncProgress() {
        volumeSeekBar.setProgress((int) (100 * AchievementSettingsHolder.INSTANCE.getValue(SettingsSoundSliderLayout.this.getContext(), null)));
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Re-reads only when focus is gained, so the bar shows any change to the stored value made
        // since the last sync.
        if (z) {
            syncProgress();
        }
    }
}
