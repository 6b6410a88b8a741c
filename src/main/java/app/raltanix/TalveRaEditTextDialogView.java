/*
 * Inflates a text-entry dialog layout with a title, edit field, error text, divider and action and
 * cancel buttons, and attaches it to this layout. createBinding looks up each child in a fixed
 * order and wraps them in a FooterButtonsBinding. If any child is absent, it throws instead. The
 * constructor then registers this view as the binding's host.
 */
package app.raltanix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.callbacks6.BaseBindingLayout;

import app.binding.FooterButtonsBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.nightmode.NightmodeEditText;

@StabilityInferred(parameters = 1)
public final class TalveRaEditTextDialogView extends BaseBindingLayout {

    @Override
    public final ViewBinding createBinding() {
        // Inflating with attachToRoot false returns the layout's own root rather than this view,
        // which the NightmodeConstraintLayout cast below relies on; addView attaches it
        // explicitly.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_trip_logging_edittext_dialog, this, false);
        addView(rootView);
        // i always holds the id currently being looked up, so when a lookup fails, the message
        // names that id. The checks run in order, so only the first missing view is reported.
        int i = R.id.actionButton;
        final MultiButton multiButton = ViewBindings.findChildViewById(rootView, i);
        if (multiButton != null) {
            i = R.id.bottomDivider;
            NightmodeView bottomDivider = ViewBindings.findChildViewById(rootView, i);
            if (bottomDivider != null) {
                i = R.id.cancelButton;
                final MultiButton multiButton2 = ViewBindings.findChildViewById(rootView, i);
                if (multiButton2 != null) {
                    i = R.id.editText;
                    final NightmodeEditText nightmodeEditText = ViewBindings.findChildViewById(rootView, i);
                    if (nightmodeEditText != null) {
                        i = R.id.errorText;
                        final TextView textView = ViewBindings.findChildViewById(rootView, i);
                        if (textView != null) {
                            i = R.id.talveRaDialogTitle;
                            NightmodeTextView nightmodeTextView = ViewBindings.findChildViewById(rootView, i);
                            if (nightmodeTextView != null) {
                                // The divider and title must exist, but the binding receives only
                                // the root, both buttons, the edit text and the error text.
                                return new FooterButtonsBinding((NightmodeConstraintLayout) rootView, multiButton, multiButton2, nightmodeEditText, textView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package-qualified name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The cast below only works if the base constructor has already set binding to a
     * FooterButtonsBinding by the time super returns.
     */
    public TalveRaEditTextDialogView(Context context) {
        super(context);
        // The footer's save button closes the dialog through the binding's host.
        ((FooterButtonsBinding) binding).host = this;
    }
}
