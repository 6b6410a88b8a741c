/*
 * Binds a NightmodeConstraintLayout root with two NightmodeTextViews and a MultiButton action
 * button, all final and set once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class TextMultiButtonBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final MultiButton actionButton;

    @NonNull
    public final NightmodeTextView firstText;

    @NonNull
    public final NightmodeTextView secondText;

    /**
     * The two texts come before the button here, although actionButton is declared first, so
     * positional callers must follow this signature.
     */
    public TextMultiButtonBinding(@NonNull NightmodeConstraintLayout rootView, @NonNull NightmodeTextView firstText, @NonNull NightmodeTextView secondText, @NonNull MultiButton actionButton) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
