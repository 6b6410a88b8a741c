/*
 * Binds a night-mode text view inside a constraint layout root, either through the constructor or
 * through bind, which looks the text view up in an existing root view. bind checks for the
 * required child and fails with a named error when it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * A simple TextView binding
 */

public final class TextViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NightmodeTextView textView;

    public TextViewBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull NightmodeTextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up the textView child under the given root and wraps both in a binding, throwing if
     * the child cannot be found.
     */
    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView;
            // A null result means no descendant has this id; the generic result is typed as
            // NightmodeTextView, so a child of another type would fail when assigned.
            NightmodeTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; any other type throws ClassCastException at
            // this cast.
            return new TextViewBinding((ConstraintLayout) rootView, textView);
        }
        // Reached only when the lookup above returned null; the resource name makes the exception
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
