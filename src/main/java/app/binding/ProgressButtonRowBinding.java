/*
 * Holds a NightmodeLinearLayout root, a ProgressButton and two NightmodeTextView references for a
 * title and subtitle, all set once by the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.ProgressButton;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class ProgressButtonRowBinding implements ViewBinding {
    @NonNull
    public final ProgressButton actionButton;

    @NonNull
    public final NightmodeLinearLayout rootView;

    @NonNull
    public final NightmodeTextView subtitleText;

    @NonNull
    public final NightmodeTextView titleText;

    /**
     * The button comes before both texts. titleText and subtitleText share one type, so swapping
     * them compiles and binds each field to the other view.
     */
    public ProgressButtonRowBinding(@NonNull NightmodeLinearLayout rootView,
            @NonNull ProgressButton actionButton, @NonNull NightmodeTextView titleText,
            @NonNull NightmodeTextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
