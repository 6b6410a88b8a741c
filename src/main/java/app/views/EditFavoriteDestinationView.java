/*
 * Custom layout that builds its view binding by inflating the favorite destination dialog, adding
 * it as a child and looking up each required view in turn. If every lookup succeeds it wraps them
 * in a TextButtonsBinding; the first one missing ends the lookups with an exception that names its
 * resource.
 */
package app.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import app.binding.TextButtonsBinding;
import app.callbacks6.BaseBindingLayout;

@StabilityInferred(parameters = 1)
public final class EditFavoriteDestinationView extends BaseBindingLayout {
    @Override
    public final ViewBinding createBinding() {
        LayoutInflater from = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added explicitly, so the inflated root is a
        // direct child of this layout.
        View inflate = from.inflate(R.layout.dialog_edit_favorite_destination, this, false);
        addView(inflate);
        // i always holds the id being looked up, so when a lookup returns null it still names that
        // id for the error below.
        int i = R.id.closeButton;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
        if (textView != null) {
            i = R.id.destinationAddress;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView2 != null) {
                i = R.id.destinationTitle;
                NightmodeTextView textView3 = (NightmodeTextView) ViewBindings.findChildViewById(inflate, i);
                if (textView3 != null) {
                    i = R.id.editNameButton;
                    MultiButton multiButton = (MultiButton) ViewBindings.findChildViewById(inflate, i);
                    if (multiButton != null) {
                        i = R.id.removeFavoriteButton;
                        MultiButton multiButton2 = (MultiButton) ViewBindings.findChildViewById(inflate, i);
                        if (multiButton2 != null) {
                            // The inflated root is cast to ConstraintLayout, so the layout's root
                            // element must be one.
                            return new TextButtonsBinding((ConstraintLayout) inflate, textView, textView2, textView3, multiButton, multiButton2);
                        }
                    }
                }
            }
        }
        // Only reached when a lookup fails; for example, a missing editNameButton leaves i at that
        // id, and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public EditFavoriteDestinationView(Context context) {
        super(context);
    }
}
