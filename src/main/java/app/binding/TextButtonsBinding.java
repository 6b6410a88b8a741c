/*
 * Holds two plain TextViews, one night-mode text view and two multi-buttons under a constraint
 * layout root. All come in through the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class TextButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * The only night-mode text here; firstText and secondText are plain TextViews.
     */
    @NonNull
    public final NightmodeTextView highlightText;

    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final MultiButton secondButton;

    public TextButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull NightmodeTextView highlightText,
            @NonNull MultiButton firstButton, @NonNull MultiButton secondButton) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.highlightText = highlightText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
