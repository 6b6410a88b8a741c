/*
 * Binds a CardView root and two inner cards; the second card can also be reached as leftCard and
 * as progressView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardImagesBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView firstCard;

    @NonNull
    public final CardView secondCard;

    /** secondCard, the progress card, under the names the arrow progress bar reads. */
    @NonNull
    public final CardView leftCard;

    @NonNull
    public final CardView progressView;

    public CardImagesBinding(@NonNull CardView rootView, @NonNull ImageView firstButton, @NonNull CardView firstCard, @NonNull CardView secondCard, @NonNull ImageView secondButton, @NonNull ImageView thirdButton) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        // Because secondCard is stored three times, secondCard, leftCard and progressView are the
        // same object, and a change made through one name shows through the others.
        this.leftCard = secondCard;
        this.progressView = secondCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
