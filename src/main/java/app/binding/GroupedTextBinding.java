/*
 * Holds the views of a ConstraintLayout card: an icon, a title, two MultiButtons, three labels, a
 * divider and two ConstraintLayout Groups. A Group applies its visibility to every view it
 * references, so setting the visibility of firstGroup or secondGroup changes a set of views at
 * once instead of one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class GroupedTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final Group firstGroup;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MultiButton secondButton;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerView;

    /**
     * Eleven arguments in an order unlike the field declarations, with the Groups in sixth and
     * tenth place; each is stored under its own name, so positional callers must match this
     * signature.
     */
    public GroupedTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull MultiButton firstButton, @NonNull MultiButton secondButton, @NonNull Group firstGroup, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull Group secondGroup, @NonNull View dividerView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstGroup = firstGroup;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.secondGroup = secondGroup;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
