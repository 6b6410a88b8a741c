/*
 * Holds a ConstraintLayout root, a secondary layout and two RectangleMultiButtons, storing the
 * constructor's primaryButton and secondaryButton as mainActionButton and secondActionButton. The
 * secondary layout is stored twice, as secondaryLayout and errorContainer, so both fields point at
 * one view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.RectangleMultiButton;

public final class RectangleButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout secondaryLayout;

    /** The buttons and the error container under the names the error view reads. */
    @NonNull
    public final RectangleMultiButton mainActionButton;

    @NonNull
    public final RectangleMultiButton secondActionButton;

    @NonNull
    public final ConstraintLayout errorContainer;

    /**
     * The layout sits between the two buttons: root, primary button, secondary layout, secondary
     * button.
     */
    public RectangleButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RectangleMultiButton primaryButton,
            @NonNull ConstraintLayout secondaryLayout,
            @NonNull RectangleMultiButton secondaryButton) {
        this.rootView = rootView;
        this.secondaryLayout = secondaryLayout;
        this.mainActionButton = primaryButton;
        this.secondActionButton = secondaryButton;
        // errorContainer aliases secondaryLayout, so a visibility or child change made through
        // either field shows through the other.
        this.errorContainer = secondaryLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
