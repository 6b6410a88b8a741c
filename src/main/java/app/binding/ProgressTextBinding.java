/*
 * Holds a ConstraintLayout root with an image, a rounded progress bar and three NightmodeTextView
 * references for title, value and subtitle. The constructor stores each one and getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeRoundedProgressbar;

public final class ProgressTextBinding implements ViewBinding {
    @NonNull
    public final NightmodeImageView iconImage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NightmodeRoundedProgressbar progressBar;

    @NonNull
    public final NightmodeTextView subtitleText;

    @NonNull
    public final NightmodeTextView titleText;

    @NonNull
    public final NightmodeTextView valueText;

    /**
     * The order runs title, icon, progress bar, value, subtitle. The three text parameters share
     * one type, so a misordered call compiles and binds a field to the wrong view.
     */
    public ProgressTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull NightmodeTextView titleText, @NonNull NightmodeImageView iconImage,
            @NonNull NightmodeRoundedProgressbar progressBar,
            @NonNull NightmodeTextView valueText, @NonNull NightmodeTextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
