/*
 * Holds eight views of a ConstraintLayout layout: the root, a CardView, a
 * CircleBackgroundImageView, an icon, a badge FrameLayout, title and detail TextViews, and a
 * nested detailLayout. Its first six constructor parameters match ProfileCardBinding's in the same
 * order. Only the seventh differs, a ConstraintLayout here where that class takes a TextView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.CircleBackgroundImageView;

public final class ProfileDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout badgeContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final CardView card;

    @NonNull
    public final CircleBackgroundImageView circleImage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * rootView and detailLayout are both ConstraintLayout, so passing them in swapped slots
     * compiles and makes getRoot return the inner layout.
     */
    public ProfileDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull CardView card, @NonNull CircleBackgroundImageView circleImage,
            @NonNull TextView titleText, @NonNull FrameLayout badgeContainer,
            @NonNull ConstraintLayout detailLayout, @NonNull TextView detailText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.card = card;
        this.circleImage = circleImage;
        this.titleText = titleText;
        this.badgeContainer = badgeContainer;
        this.detailLayout = detailLayout;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
