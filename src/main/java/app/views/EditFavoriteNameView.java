/*
 * Custom layout for renaming a favorite. createBinding inflates the rename dialog, checks each
 * required view in turn and wraps them in a LicenseInputBinding, or throws naming the first
 * missing id. Once attached to a window, it posts a delayed task that opens the keyboard on the
 * name field and moves the caret to the end.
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
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import app.binding.LicenseInputBinding;
import app.callbacks6.BaseBindingLayout;

@StabilityInferred(parameters = 1)
public final class EditFavoriteNameView extends BaseBindingLayout {
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The binding field must already be built and be a LicenseInputBinding, so this relies on
        // createBinding having run before attachment.
        NightmodeEditText editText = ((LicenseInputBinding) binding).plateInput.editText;
        // postDelayed takes milliseconds, so the keyboard and caret change come half a second
        // after attachment.
        editText.postDelayed(new SelectTextRunnable(editText), 500L);
    }

    @Override
    public final ViewBinding createBinding() {
        LayoutInflater from = LayoutInflater.from(getContext());
        // Inflated unattached and then added, as in the destination view.
        View inflate = from.inflate(R.layout.dialog_edit_favorite_destination_name, this, false);
        addView(inflate);
        int i = R.id.closeButton;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
        if (textView != null) {
            i = R.id.editNameTitle;
            // The title is required to exist but is not kept; the binding holds only the close
            // button, input and save button.
            if (((NightmodeTextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                i = R.id.nameEditText;
                NightmodeFMTextInput nightmodeFMTextInput = (NightmodeFMTextInput) ViewBindings.findChildViewById(inflate, i);
                if (nightmodeFMTextInput != null) {
                    i = R.id.saveButton;
                    MultiButton multiButton = (MultiButton) ViewBindings.findChildViewById(inflate, i);
                    if (multiButton != null) {
                        // The input is stored in the binding's plateInput slot, which
                        // SaveNameClickListener and onAttachedToWindow read.
                        return new LicenseInputBinding((ConstraintLayout) inflate, textView, nightmodeFMTextInput, multiButton);
                    }
                }
            }
        }
        // i names the first id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public EditFavoriteNameView(Context context) {
        super(context);
    }
}
