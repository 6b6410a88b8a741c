/*
 * Binds a MaterialCardView root that contains a nested MaterialCardView, an ImageView, a
 * ProgressBar, a title TextView and four plain Views. The image is exposed twice, as imageView and
 * iconView, and both names hold the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardProgressBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final View firstView;

    @NonNull
    public final ImageView imageView;

    /** imageView under the name the gradient button reads. */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final View secondView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View thirdView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View fourthView;

    /**
     * The nested card comes right after the root. The four plain views sit at argument positions
     * 3, 5, 7 and 8 and the title is last, so positional callers must follow this order rather
     * than the field declarations.
     */
    public MaterialCardProgressBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView secondCard, @NonNull View firstView, @NonNull ImageView imageView, @NonNull View secondView, @NonNull ProgressBar progressBar, @NonNull View thirdView, @NonNull View fourthView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.imageView = imageView;
        this.iconView = imageView;
        this.secondCard = secondCard;
        this.secondView = secondView;
        this.progressBar = progressBar;
        this.thirdView = thirdView;
        this.titleText = titleText;
        this.fourthView = fourthView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
