/*
 * Binds a ConstraintLayout root holding two MultiButtons and three ImageViews, all final and set
 * once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class MultiButtonImagesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final MultiButton secondButton;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * The arguments alternate icon and button (firstIcon, firstButton, secondIcon, secondButton)
     * and end with thirdIcon; each is stored under the field of the same name.
     */
    public MultiButtonImagesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstIcon, @NonNull MultiButton firstButton, @NonNull ImageView secondIcon, @NonNull MultiButton secondButton, @NonNull ImageView thirdIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.firstButton = firstButton;
        this.secondIcon = secondIcon;
        this.secondButton = secondButton;
        this.thirdIcon = thirdIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
