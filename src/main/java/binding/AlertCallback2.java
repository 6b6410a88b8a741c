/*
 * Holds the views of the location permission sheet: its root, the three small and three large
 * cards, and the dismiss and main buttons. The class has no inflate or bind, so a caller must find
 * each view itself and pass it to the constructor.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

/** View binding of bottomsheet_location_permission (the location permission sheet). */
public final class AlertCallback2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View cardLeft;
    @NonNull
    public final View cardMiddle;
    @NonNull
    public final View cardRight;
    @NonNull
    public final MultiButton dismissButton;
    @NonNull
    public final View largeCardLeft;
    @NonNull
    public final View largeCardMiddle;
    @NonNull
    public final View largeCardRight;
    @NonNull
    public final MultiButton mainButton;

    public AlertCallback2(@NonNull ConstraintLayout rootView, @NonNull View cardLeft, @NonNull View cardMiddle,
            @NonNull View cardRight, @NonNull MultiButton dismissButton, @NonNull View largeCardLeft,
            @NonNull View largeCardMiddle, @NonNull View largeCardRight, @NonNull MultiButton mainButton) {
        this.rootView = rootView;
        this.cardLeft = cardLeft;
        this.cardMiddle = cardMiddle;
        this.cardRight = cardRight;
        this.dismissButton = dismissButton;
        this.largeCardLeft = largeCardLeft;
        this.largeCardMiddle = largeCardMiddle;
        this.largeCardRight = largeCardRight;
        this.mainButton = mainButton;
    }

    /**
     * The sheet's root view, the one a caller puts on screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
