/*
 * Keeps the views of a detail panel as final fields: a title, an icon, a primary multi-button, an
 * inner constraint layout with two further texts, and close and menu image buttons. The caller
 * finds every view and passes it in; getRoot returns only the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class DetailActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MultiButton primaryButton;

    /**
     * A second ConstraintLayout held apart from rootView; getRoot never returns this one.
     */
    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    /**
     * The close and menu controls are ImageButtons, while the panel's main action is a
     * MultiButton.
     */
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageButton menuButton;

    public DetailActionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull ImageView iconImage, @NonNull MultiButton primaryButton,
            @NonNull ConstraintLayout detailLayout, @NonNull TextView valueText,
            @NonNull TextView captionText, @NonNull ImageButton closeButton,
            @NonNull ImageButton menuButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.detailLayout = detailLayout;
        this.valueText = valueText;
        this.captionText = captionText;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
