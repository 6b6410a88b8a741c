/*
 * Holds a RelativeLayout root, an AppCompatSeekBar and a NightmodeTextView for its value. The bar
 * and text are not linked here, so callers must update valueText themselves when the bar moves.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class SeekBarRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final NightmodeTextView valueText;

    public SeekBarRowBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatSeekBar seekBar, @NonNull NightmodeTextView valueText) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
