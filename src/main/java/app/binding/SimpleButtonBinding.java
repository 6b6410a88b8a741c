/*
 * Wraps one MultiButton under a constraint layout root and stores that button in two fields;
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class SimpleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MultiButton actionButton;

    /** The button under its layout id. */
    @NonNull
    public final MultiButton retryButton;

    public SimpleButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull MultiButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        // retryButton and actionButton are the same object.
        this.retryButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
