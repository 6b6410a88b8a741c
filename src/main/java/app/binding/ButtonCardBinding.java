/*
 * Holds typed references to the views of one card layout: a ConstraintLayout root, title, subtitle
 * and footer texts, left and right icons, an overlay view and a MultiButton action button. All
 * fields are final and set only by the constructor, so getRoot returns the same root on every
 * call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class ButtonCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final MultiButton actionButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The arguments come in a different order from the field declarations, and each is stored
     * under its own name, so positional callers must follow this signature.
     */
    public ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull View overlayView, @NonNull TextView titleText, @NonNull MultiButton actionButton, @NonNull TextView subtitleText, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.rightIcon = rightIcon;
        this.leftIcon = leftIcon;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
