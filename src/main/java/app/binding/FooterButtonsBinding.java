/*
 * Binds a night-mode constraint layout root with two multi-buttons, a night-mode edit text and a
 * caption. It also carries a mutable host field that links the binding back to the layout object
 * that made it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.callbacks6.BaseBindingLayout;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class FooterButtonsBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final MultiButton leftButton;

    @NonNull
    public final MultiButton rightButton;

    @NonNull
    public final NightmodeEditText inputField;

    @NonNull
    public final TextView captionText;

    /** The view that made this binding (TalveRaEditTextDialogView); its close() closes the dialog it is shown in. */
    public BaseBindingLayout<?> host;

    /**
     * host is not touched here, so it stays null until a caller assigns it after construction;
     * code that reads host earlier gets null.
     */
    public FooterButtonsBinding(@NonNull NightmodeConstraintLayout rootView,
            @NonNull MultiButton leftButton, @NonNull MultiButton rightButton,
            @NonNull NightmodeEditText inputField, @NonNull TextView captionText) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.inputField = inputField;
        this.captionText = captionText;
    }

    /**
     * Returns the root passed in, not host.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
