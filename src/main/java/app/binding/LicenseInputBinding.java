/*
 * Holds a label, a plate text input and a submit multi-button under a constraint layout root. The
 * caller passes all four views in already found; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

public final class LicenseInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    /**
     * The input is a night-mode text input widget, not a plain EditText, so read its text through
     * that type's own calls.
     */
    @NonNull
    public final NightmodeFMTextInput plateInput;

    @NonNull
    public final MultiButton submitButton;

    public LicenseInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
            @NonNull NightmodeFMTextInput plateInput, @NonNull MultiButton submitButton) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.plateInput = plateInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
