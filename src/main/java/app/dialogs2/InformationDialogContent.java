/*
 * Builds the view binding for an information dialog. It inflates the layout, looks up the
 * description, title and dismiss button in that order, and wraps them with the root in a
 * TextMultiButtonBinding. If any lookup finds nothing, it throws a NullPointerException that names
 * the first missing id.
 */
package app.dialogs2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TextMultiButtonBinding;
import app.callbacks6.BaseBindingLayout;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

@StabilityInferred(parameters = 1)
public final class InformationDialogContent extends BaseBindingLayout {

    public InformationDialogContent(Context context) {
        super(context);
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with no parent and is not attached, so the caller decides where
        // the root goes.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_information_draggable_dialog_content, null, false);
        // Tracks the id being looked up so a missing view can be reported
        int missingId = R.id.dialogDescription;
        NightmodeTextView descriptionView = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.dialogDescription);
        if (descriptionView != null) {
            // missingId is advanced before each lookup. For example, if the title is absent, the
            // nesting stops at this lookup and the error names dialogTitle.
            missingId = R.id.dialogTitle;
            NightmodeTextView titleView = (NightmodeTextView) ViewBindings.findChildViewById(view, R.id.dialogTitle);
            if (titleView != null) {
                missingId = R.id.dismissButton;
                MultiButton multiButton = (MultiButton) ViewBindings.findChildViewById(view, R.id.dismissButton);
                if (multiButton != null) {
                    // The layout's root must be a NightmodeConstraintLayout or this cast throws.
                    return new TextMultiButtonBinding((NightmodeConstraintLayout) view, descriptionView, titleView, multiButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
