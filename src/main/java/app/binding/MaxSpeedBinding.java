/*
 * Holds a speed display: a constraint layout root, two MaxSpeedTextViews (one for the limit, one
 * for the speed) and an icon. The constructor stores the four views, and getRoot returns the root
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.MaxSpeedTextView;

/**
 * A binding for a MaxSpeed TextView control
 */
public final class MaxSpeedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * limitTextView and speedTextView have the same type, so only the constructor's argument order
     * decides which field gets which view. Swapping those two arguments would compile without any
     * error.
     */
    @NonNull
    public final MaxSpeedTextView limitTextView;

    @NonNull
    public final MaxSpeedTextView speedTextView;

    @NonNull
    public final ImageView iconImage;

    public MaxSpeedBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull MaxSpeedTextView limitTextView,
                           @NonNull MaxSpeedTextView speedTextView,
                           @NonNull ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.limitTextView = limitTextView;
        this.speedTextView = speedTextView;
        this.iconImage = iconImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
