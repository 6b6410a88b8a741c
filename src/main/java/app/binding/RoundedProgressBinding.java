/*
 * Inflates the rounded progress layout and binds its progress card, or builds the binding from
 * cards the caller supplies. inflate creates the view, optionally attaches it to the FrameLayout
 * parent, requires the progress child and then returns the binding, with the root card used for
 * both rootCard and cardContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * Use this class to access existing views directly.
 */

public final class RoundedProgressBinding implements ViewBinding {

    @NonNull
    public final CardView rootCard;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final CardView progressCard;

    public RoundedProgressBinding(@NonNull CardView rootCard,
                                  @NonNull CardView cardContainer,
                                  @NonNull CardView progressCard) {
        this.rootCard = rootCard;
        this.cardContainer = cardContainer;
        this.progressCard = progressCard;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootCard;
    }

    @NonNull
    public static RoundedProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable FrameLayout parent) {
        // Inflating with the parent but attachToRoot false gives parent-based layout params, and
        // the explicit addView below is skipped when the parent is null.
        final View view = inflater.inflate(R.layout.view_rounded_progressbar, parent, false);
        if (parent != null) {
            parent.addView(view);
        }
        // The inflated root must be a CardView, or this cast throws ClassCastException.
        final CardView rootCard = (CardView) view;

        int id;
        missingId: {
            // The progress child is looked up by the progressBar id, and its type is taken as
            // CardView.
            id = R.id.progressBar;
            CardView progressCard = ViewBindings.findChildViewById(view, id);
            if (progressCard == null) {
                break missingId;
            }

            // rootCard is passed twice, so cardContainer and rootCard refer to the same card.
            return new RoundedProgressBinding(rootCard, rootCard, progressCard);
        }
        // If the progressBar child is absent, a NullPointerException is thrown whose message
        // carries the resource name of the missing id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
