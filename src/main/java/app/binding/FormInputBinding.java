/*
 * Holds the views of an input form: a constraint layout root, two MultiButtons, a night-mode text
 * above and below, a plain text label and a night-mode edit text. The constructor copies each
 * argument into its field, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;

/**
 * A binding for a text input form
 */
public final class FormInputBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NightmodeTextView nightmodeTextTop;

    /**
     * A standard TextView, unlike the two night-mode texts around it.
     */
    @NonNull
    public final TextView textLabel;

    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final NightmodeEditText inputField;

    @NonNull
    public final MultiButton secondButton;

    @NonNull
    public final NightmodeTextView nightmodeTextBottom;

    /**
     * The parameter order differs from the field order: firstButton is second, before the top
     * text. Both buttons share one type, and so do both night-mode texts, so swapped arguments
     * still compile and must be caught by position.
     */
    public FormInputBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull MultiButton firstButton,
                            @NonNull NightmodeTextView nightmodeTextTop,
                            @NonNull TextView textLabel,
                            @NonNull NightmodeEditText inputField,
                            @NonNull MultiButton secondButton,
                            @NonNull NightmodeTextView nightmodeTextBottom) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.nightmodeTextTop = nightmodeTextTop;
        this.textLabel = textLabel;
        this.inputField = inputField;
        this.secondButton = secondButton;
        this.nightmodeTextBottom = nightmodeTextBottom;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
