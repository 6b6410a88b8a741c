/*
 * Holds a two-button dialog's views: two multi-buttons and a title and message under a night-mode
 * constraint layout root, which getRoot returns. The constructor takes its arguments in a
 * different order from the fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class TwoButtonDialogBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final NightmodeTextView titleText;

    @NonNull
    public final NightmodeTextView messageText;

    @NonNull
    public final MultiButton secondButton;

    /**
     * The two buttons come first and the root third, unlike the root-first order of the other
     * bindings, so callers must pass arguments in this order.
     */
    public TwoButtonDialogBinding(@NonNull MultiButton firstButton, @NonNull MultiButton secondButton,
            @NonNull NightmodeConstraintLayout rootView, @NonNull NightmodeTextView titleText,
            @NonNull NightmodeTextView messageText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
