/*
 * Holds the views of a sign-in style form: a night-mode constraint layout root, two night-mode
 * text inputs, a label, a primary MultiButton and two divider views. The constructor stores these
 * views, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

/**
 * Use this class to access existing views directly.
 */

public final class TextInputFormBinding implements ViewBinding {

    @NonNull
    public final NightmodeConstraintLayout rootLayout;

    @NonNull
    public final View dividerView;

    /**
     * emailInput and passwordInput share the NightmodeFMTextInput type, so only their position in
     * the constructor decides which is which.
     */
    @NonNull
    public final NightmodeFMTextInput emailInput;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final MultiButton primaryButton;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final NightmodeFMTextInput passwordInput;

    /**
     * Both dividers are plain View and both inputs share one type, so any swapped pair of those
     * arguments compiles and puts the wrong view in the field.
     */
    public TextInputFormBinding(@NonNull NightmodeConstraintLayout rootLayout,
                                @NonNull MultiButton primaryButton,
                                @NonNull MultiButton button,
                                @NonNull View dividerView,
                                @NonNull NightmodeFMTextInput emailInput,
                                @NonNull TextView labelText,
                                @NonNull View dividerBottom,
                                @NonNull NightmodeFMTextInput passwordInput) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.dividerView = dividerView;
        this.emailInput = emailInput;
        this.labelText = labelText;
        this.dividerBottom = dividerBottom;
        this.passwordInput = passwordInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
