/*
 * Holds direct references to a night-mode constraint layout, a MultiButton and an inner constraint
 * layout, all built elsewhere and handed to the constructor. Nothing here inflates or looks up
 * views; the class only stores them and reports the night-mode layout as the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

/**
 * Use this class to access existing views directly.
 */

public final class ButtonContainerBinding implements ViewBinding {

    @NonNull
    public final NightmodeConstraintLayout nightmodeLayout;

    @NonNull
    public final MultiButton multiButton;

    @NonNull
    public final ConstraintLayout containerLayout;

    public ButtonContainerBinding(@NonNull NightmodeConstraintLayout nightmodeLayout,
                                  @NonNull MultiButton multiButton,
                                  @NonNull ConstraintLayout containerLayout) {
        this.nightmodeLayout = nightmodeLayout;
        this.multiButton = multiButton;
        this.containerLayout = containerLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The outer night-mode layout is the root, not containerLayout, so the night-mode layout
        // is the top of this binding's view tree.
        return nightmodeLayout;
    }

}
