/*
 * Stores the three views of a labelled text-entry form: a night-mode linear layout as root, a
 * night-mode edit text and a night-mode label. The constructor keeps what it is given, and getRoot
 * returns the linear layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;

/**
 * A binding for an edit text form view
 */

public final class EditTextFormBinding implements ViewBinding {

    @NonNull
    public final NightmodeLinearLayout rootLayout;

    /**
     * The edit text's type comes from the app's own night-mode package, while the layout and label
     * come from the fmcore night-mode package.
     */
    @NonNull
    public final NightmodeEditText emailEditText;

    @NonNull
    public final NightmodeTextView labelText;

    public EditTextFormBinding(@NonNull NightmodeLinearLayout rootLayout,
                               @NonNull NightmodeEditText emailEditText,
                               @NonNull NightmodeTextView labelText) {
        this.rootLayout = rootLayout;
        this.emailEditText = emailEditText;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
