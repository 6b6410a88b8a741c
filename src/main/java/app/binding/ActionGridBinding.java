package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

/**
 * Three buttons, four text tiles, an edit-text tile and a hero image. The tiles are nested
 * bindings, not plain views.
 */
public final class ActionGridBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final MultiButton secondButton;

    @NonNull
    public final NightmodeImageView heroImage;

    @NonNull
    public final TextViewBinding firstTile;

    @NonNull
    public final TextViewBinding secondTile;

    @NonNull
    public final NightmodeEditTextBinding footerTile;

    @NonNull
    public final MultiButton thirdButton;

    @NonNull
    public final TextViewBinding thirdTile;

    @NonNull
    public final TextViewBinding fourthTile;

    /**
     * Buttons and tiles are interleaved in the arguments; thirdButton sits between footerTile and
     * thirdTile. Same-typed arguments compile in any order, so match this signature exactly.
     */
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
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
