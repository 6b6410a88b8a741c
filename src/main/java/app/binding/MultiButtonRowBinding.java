/*
 * Holds a ConstraintLayout root, two MultiButtons and a label TextView. ButtonGroupBinding embeds
 * one of these as its buttonGroup field, so its views are also reached through that binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class MultiButtonRowBinding implements ViewBinding {
    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final MultiButton secondButton;

    /**
     * labelText is passed between the two buttons, so callers give the first button, then the
     * label, then the second button.
     */
    public MultiButtonRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull MultiButton firstButton, @NonNull TextView labelText,
            @NonNull MultiButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.labelText = labelText;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
