/*
 * Builds a settings row whose seek bar steps through the stored sound delay, with a label that
 * shows the delay in seconds. The constructor inflates the layout and throws a
 * NullPointerException naming the first missing view. It then sets the bar's range, attaches a
 * SoundDelaySeekBarListener and fills the row from AppPreferences through refreshSlider.
 * refreshSlider runs again each time the window regains focus.
 */
package nl.talririx.views.settings;

import a1.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.settings.ui.SoundDelaySeekBarListener;

import java.util.Arrays;

import bindings.SoundDelaySliderBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import app.preferences2.AppPreferences;

public final class SettingsSoundDelaySlider extends SettingsLayout {
    public final SoundDelaySliderBinding binding;

    public SettingsSoundDelaySlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_sound_delay_slider, this, false);
        addView(inflate);
        int i = R.id.seekBar;
        AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewFinder.findView(inflate, R.id.seekBar);
        if (appCompatSeekBar != null) {
            i = R.id.txtPrimary;
            NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findView(inflate, R.id.txtPrimary);
            if (nightmodeTextView != null) {
                this.binding = new SoundDelaySliderBinding((RelativeLayout) inflate, appCompatSeekBar, nightmodeTextView, 4);
                // At 250 stored units per step (see refreshSlider), 0 to 16 covers stored delays
                // from 0 to 4000.
                appCompatSeekBar.setMax(16);
                appCompatSeekBar.setOnSeekBarChangeListener(new SoundDelaySeekBarListener(this));
                refreshSlider();
                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The step is the stored float divided by 250 and truncated, so 1200 gives progress 4. The
     * label divides the same value by 1000 and shows 1.2 through delay_amount, which can be finer
     * than the step (4 steps is 1000).
     */
    public final void refreshSlider() {
        SoundDelaySliderBinding soundDelaySliderBinding = this.binding;
        ((AppCompatSeekBar) soundDelaySliderBinding.seekBar).setProgress((int) (AppPreferences.getValue(getContext(), AppPreferences.soundDelay).floatValue() / 250));
        String string = getResources().getString(R.string.delay_amount);
        // Arrays.copyOf of a one-element array only passes that single float as the format's
        // varargs.
        String format = String.format(string, Arrays.copyOf(new Object[]{Float.valueOf(AppPreferences.getValue(getContext(), AppPreferences.soundDelay).floatValue() / 1000)}, 1));
        ((NightmodeTextView) soundDelaySliderBinding.text).setText(format);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Reads storage again when focus returns, so the bar and label match the current
        // preference.
        if (hasWindowFocus) {
            refreshSlider();
        }
    }
}
