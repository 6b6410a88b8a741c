/*
 * Holds a constraint layout root, an inner content layout, an icon, a title and a RoundedView. The
 * root is stored again as rootLayout, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.RoundedView;

public final class RoundedCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /** The layout's rounded background view. */
    @NonNull
    public final RoundedView roundedView;

    /** The root again, under its layout id. */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The RoundedView arrives in the parameter named rootLayout but is stored in roundedView. The
     * field rootLayout takes rootView instead, so it is the same object as the root.
     */
    public RoundedCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull RoundedView rootLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.roundedView = rootLayout;
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
