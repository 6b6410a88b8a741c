/*
 * Holds two MaxSpeedTextView fields, one for the current speed and one for the limit, plus an
 * icon, under a constraint layout root. The caller passes all four views in; getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.MaxSpeedTextView;

public final class MaxSpeedBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both speed fields share the MaxSpeedTextView type, so only the field name tells them apart.
     */
    @NonNull
    public final MaxSpeedTextView currentSpeedText;

    @NonNull
    public final MaxSpeedTextView limitSpeedText;

    @NonNull
    public final ImageView speedIcon;

    public MaxSpeedBinding2(@NonNull ConstraintLayout rootView,
            @NonNull MaxSpeedTextView currentSpeedText,
            @NonNull MaxSpeedTextView limitSpeedText,
            @NonNull ImageView speedIcon) {
        this.rootView = rootView;
        this.currentSpeedText = currentSpeedText;
        this.limitSpeedText = limitSpeedText;
        this.speedIcon = speedIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
