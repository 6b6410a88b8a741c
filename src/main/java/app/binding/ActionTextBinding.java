/*
 * Keeps a night-mode constraint layout root, two multi-buttons, an icon and two night-mode text
 * views as final fields; getRoot returns the root. Nothing is looked up here, since a caller must
 * pass every view to the constructor already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class ActionTextBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final MultiButton secondButton;

    /**
     * A plain ImageView, unlike the night-mode types used for the root and both texts.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final NightmodeTextView firstText;

    @NonNull
    public final NightmodeTextView secondText;

    public ActionTextBinding(@NonNull NightmodeConstraintLayout rootView,
            @NonNull MultiButton firstButton, @NonNull MultiButton secondButton,
            @NonNull ImageView iconImage, @NonNull NightmodeTextView firstText,
            @NonNull NightmodeTextView secondText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Returns rootView exactly as it was given.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
