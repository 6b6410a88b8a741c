/*
 * Holds the views of one layout for a view binding whose root is a night-mode constraint layout,
 * and getRoot returns that root. The constructor takes ten views and stores each under a
 * positional name and again under a trip name, so each pair of fields points at the same object.
 * The fourth tile is stored under three names, and nine fields are nested bindings rather than
 * plain views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

public final class ActionGridBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final MultiButton secondButton;

    @NonNull
    public final NightmodeImageView heroImage;

    /**
     * A nested binding, not a view; reach its widgets through its own fields.
     */
    @NonNull
    public final TextViewBinding firstTile;

    @NonNull
    public final TextViewBinding secondTile;

    /**
     * A nested binding for an edit text, passed in whole rather than as its widget.
     */
    @NonNull
    public final NightmodeEditTextBinding footerTile;

    @NonNull
    public final MultiButton thirdButton;

    @NonNull
    public final TextViewBinding thirdTile;

    @NonNull
    public final TextViewBinding fourthTile;

    @NonNull
    public final MultiButton addTripButton;

    @NonNull
    public final MultiButton businessTripButton;

    @NonNull
    public final NightmodeImageView closeIcon;

    @NonNull
    public final TextViewBinding endLocation;

    @NonNull
    public final TextViewBinding endTime;

    @NonNull
    public final NightmodeEditTextBinding extraKilometersField;

    @NonNull
    public final MultiButton privateTripButton;

    @NonNull
    public final TextViewBinding startLocation;

    @NonNull
    public final TextViewBinding startTime;

    /**
     * Set from fourthTile, so this is the same object as startTime and fourthTile.
     */
    @NonNull
    public final TextViewBinding itemRow;

    public ActionGridBinding(@NonNull NightmodeConstraintLayout rootView,
            @NonNull MultiButton firstButton, @NonNull MultiButton secondButton,
            @NonNull NightmodeImageView heroImage, @NonNull TextViewBinding firstTile,
            @NonNull TextViewBinding secondTile, @NonNull NightmodeEditTextBinding footerTile,
            @NonNull MultiButton thirdButton, @NonNull TextViewBinding thirdTile,
            @NonNull TextViewBinding fourthTile) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.heroImage = heroImage;
        this.firstTile = firstTile;
        this.secondTile = secondTile;
        this.footerTile = footerTile;
        this.thirdButton = thirdButton;
        this.thirdTile = thirdTile;
        this.fourthTile = fourthTile;
        // From here on no new views arrive; each trip-named field copies a positional field set
        // just above. A change made through either name shows through the other.
        this.addTripButton = firstButton;
        this.businessTripButton = secondButton;
        this.closeIcon = heroImage;
        this.endLocation = firstTile;
        this.endTime = secondTile;
        this.extraKilometersField = footerTile;
        this.privateTripButton = thirdButton;
        this.startLocation = thirdTile;
        // startTime and itemRow both take fourthTile, so these two names and fourthTile are one
        // binding.
        this.startTime = fourthTile;
        this.itemRow = fourthTile;
    }

    /**
     * Returns the night-mode constraint layout passed to the constructor, not any of the nested
     * bindings' roots.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
