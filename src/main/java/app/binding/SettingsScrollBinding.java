/*
 * Holds the root ScrollView and twelve views of a settings screen: four NightmodeSpinners, four
 * NightmodeTextView labels, two SettingsNormalLayout rows, a MultiButton and an AppCompatSeekBar.
 * The constructor stores each reference as given, and getRoot returns the ScrollView for
 * attaching. No listener or value is set here, so wiring the spinners, seek bar and button is left
 * to callers.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeSpinner;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SettingsScrollBinding implements ViewBinding {
    @NonNull
    public final MultiButton actionButton;

    @NonNull
    public final NightmodeSpinner firstSpinner;

    @NonNull
    public final NightmodeSpinner fourthSpinner;

    @NonNull
    public final NightmodeSpinner secondSpinner;

    @NonNull
    public final NightmodeSpinner thirdSpinner;

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final NightmodeTextView firstLabel;

    @NonNull
    public final NightmodeTextView fourthLabel;

    @NonNull
    public final NightmodeTextView secondLabel;

    @NonNull
    public final SettingsNormalLayout firstRow;

    @NonNull
    public final SettingsNormalLayout secondRow;

    @NonNull
    public final NightmodeTextView thirdLabel;

    @NonNull
    public final AppCompatSeekBar seekBar;

    /**
     * The order interleaves types: two spinners, two labels, first row, button, seek bar, third
     * label, second row, third spinner, fourth label, fourth spinner. With four spinner slots and
     * four label slots, a misplaced argument still compiles and binds a field to the wrong view,
     * so match this sequence exactly.
     */
    public SettingsScrollBinding(@NonNull ScrollView rootView,
            @NonNull NightmodeSpinner firstSpinner, @NonNull NightmodeSpinner secondSpinner,
            @NonNull NightmodeTextView firstLabel, @NonNull NightmodeTextView secondLabel,
            @NonNull SettingsNormalLayout firstRow, @NonNull MultiButton actionButton,
            @NonNull AppCompatSeekBar seekBar, @NonNull NightmodeTextView thirdLabel,
            @NonNull SettingsNormalLayout secondRow, @NonNull NightmodeSpinner thirdSpinner,
            @NonNull NightmodeTextView fourthLabel, @NonNull NightmodeSpinner fourthSpinner) {
        this.rootView = rootView;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstRow = firstRow;
        this.actionButton = actionButton;
        this.seekBar = seekBar;
        this.thirdLabel = thirdLabel;
        this.secondRow = secondRow;
        this.thirdSpinner = thirdSpinner;
        this.fourthLabel = fourthLabel;
        this.fourthSpinner = fourthSpinner;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
