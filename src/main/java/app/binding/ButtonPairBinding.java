/*
 * Groups the views of a two-button row: a night-mode root layout, a night-mode view, primary and
 * secondary MultiButtons, and an icon with a text on each side. The caller creates every view and
 * passes it to the constructor, which stores it, and getRoot returns the root layout. The right
 * icon can be reached under two field names that share one object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;

/**
 * Use this class to access existing views directly.
 */
public final class ButtonPairBinding implements ViewBinding {

    @NonNull
    public final NightmodeConstraintLayout rootLayout;

    @NonNull
    public final NightmodeView nightmodeView;

    @NonNull
    public final MultiButton primaryButton;

    @NonNull
    public final MultiButton secondaryButton;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final NightmodeTextView leftText;

    @NonNull
    public final ImageView iconRight;

    /** iconRight, the ticket preview, under the name the photo callback reads. */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final NightmodeTextView rightText;

    /**
     * Takes eight views but fills nine fields, because imageView is not a parameter of its own.
     */
    public ButtonPairBinding(@NonNull NightmodeConstraintLayout rootLayout,
                             @NonNull NightmodeView nightmodeView,
                             @NonNull MultiButton primaryButton,
                             @NonNull MultiButton secondaryButton,
                             @NonNull ImageView iconLeft,
                             @NonNull NightmodeTextView leftText,
                             @NonNull ImageView iconRight,
                             @NonNull NightmodeTextView rightText) {
        this.rootLayout = rootLayout;
        this.nightmodeView = nightmodeView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconLeft = iconLeft;
        this.leftText = leftText;
        this.iconRight = iconRight;
        // Both fields now refer to the same ImageView object, so any change made through imageView
        // shows on iconRight and the other way round.
        this.imageView = iconRight;
        this.rightText = rightText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootLayout, the night-mode constraint layout that encloses the other views of
        // this binding.
        return rootLayout;
    }

}
