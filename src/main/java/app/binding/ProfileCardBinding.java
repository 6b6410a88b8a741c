/*
 * Holds eight views of a ConstraintLayout card layout: the root, a CardView, a
 * CircleBackgroundImageView, an icon ImageView, a badge FrameLayout and three TextViews. The
 * constructor stores each reference as given, and getRoot returns the root for attaching. Its
 * shape matches ProfileDetailBinding, except that a subtitle TextView takes the place of that
 * class's detail layout.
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

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout badgeContainer;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final CardView card;

    @NonNull
    public final CircleBackgroundImageView circleImage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters run root, icon, card, circle image, title, badge, subtitle, detail, which is not
     * the field order. The three TextView slots can be swapped without a compile error.
     */
    public ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull CardView card, @NonNull CircleBackgroundImageView circleImage,
            @NonNull TextView titleText, @NonNull FrameLayout badgeContainer,
            @NonNull TextView subtitleText, @NonNull TextView detailText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.card = card;
        this.circleImage = circleImage;
        this.titleText = titleText;
        this.badgeContainer = badgeContainer;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
