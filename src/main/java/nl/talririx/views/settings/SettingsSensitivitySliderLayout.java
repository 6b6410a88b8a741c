/*
 * Builds a settings row with a night-mode seek bar and a text view, attaches a
 * SensitivitySeekBarListener to the bar, and keeps both showing the stored sensitivityAutoStart
 * value. The constructor inflates and checks the layout, then calls refreshSlider. refreshSlider
 * runs again each time the window regains focus, so a value changed while the row was not in focus
 * shows up.
 */
package nl.talririx.views.settings;

import a1.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.settings.ui.SensitivitySeekBarListener;

import bindings.SettingsSliderBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeSliderView;

import app.notification.PreferenceKeys;

/**
 * Settings row whose seek bar and text both reflect the stored sensitivityAutoStart value, filled in from
 * storage at construction.
 */
public final class SettingsSensitivitySliderLayout extends SettingsLayout {
    public final SettingsSliderBinding binding;

    public SettingsSensitivitySliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added by hand, so inflate is the layout's own
        // root, which the binding casts to NightmodeRelativeLayout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_slider, this, false);
        addView(inflate);
        // i tracks the ID being looked up, so the exception below names the first required view
        // that was missing.
        int i = R.id.seekBar;
        NightmodeSliderView nightmodeSliderView = (NightmodeSliderView) ViewFinder.findView(inflate, R.id.seekBar);
        if (nightmodeSliderView != null) {
            i = R.id.seekBarText;
            NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findView(inflate, R.id.seekBarText);
            if (nightmodeTextView != null) {
                this.binding = new SettingsSliderBinding((NightmodeRelativeLayout) inflate, nightmodeSliderView, nightmodeTextView, 2);
                nightmodeSliderView.setOnSeekBarChangeListener(new SensitivitySeekBarListener(this));
                // Must come after the binding is assigned, because refreshSlider reads the bar and
                // the text through binding.
                refreshSlider();
                return;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets the bar from the stored int and then writes the bar's resulting progress as text, so
     * the label shows the value after setProgress clamps it to the bar's range, not the raw stored
     * number.
     */
    public final void refreshSlider() {
        ((NightmodeSliderView) this.binding.seekBar).setProgress(PreferenceKeys.sensitivityAutoStart.getInt(getContext()));
        ((NightmodeTextView) this.binding.text).setText(String.valueOf(((NightmodeSliderView) this.binding.seekBar).getProgress()));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only gaining focus triggers a reread; losing focus leaves the row unchanged.
        if (hasWindowFocus) {
            refreshSlider();
        }
    }
}
