/*
 * Holds the nine views of a ConstraintLayout layout: the root, a content layout, four ImageViews,
 * two TextViews and a divider. The constructor stores each reference as given and getRoot returns
 * the root, so callers set icons and texts through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * The divider parameter falls between secondIcon and thirdIcon. The four ImageView parameters
     * share one type, as do the two TextViews, so swapped arguments compile without error and bind
     * the wrong view.
     */
    public IconGridBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon, @NonNull View divider, @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.divider = divider;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
