/*
 * Gives typed access to a CoordinatorLayout screen that holds a title, a progress bar, a rounded
 * view, four MultiButtons and several nested layouts. The constructor takes thirteen views and
 * stores each in a public final field. getRoot returns the root, and getIndicator returns
 * secondLayout under a second name. Nothing here finds or changes views; callers read the fields
 * after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeRoundedView;

public final class CoordinatorFormBinding implements ViewBinding {
    /**
     * The field is named root, not rootView; the constructor's rootView parameter is stored here
     * and getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ConstraintLayout thirdLayout;

    @NonNull
    public final CoordinatorLayout footerLayout;

    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final MultiButton firstButton;

    @NonNull
    public final MultiButton fourthButton;

    @NonNull
    public final MultiButton secondButton;

    @NonNull
    public final MultiButton thirdButton;

    @NonNull
    public final NightmodeRoundedView roundedView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    /**
     * Four parameters are MultiButton and three are ConstraintLayout, so swapping same-typed
     * arguments compiles silently and binds a field to the wrong view. The order here (title,
     * content, rounded view, first button, first layout, progress bar and so on) does not follow
     * the field declarations.
     */
    public CoordinatorFormBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView titleText, @NonNull CoordinatorLayout contentLayout,
            @NonNull NightmodeRoundedView roundedView, @NonNull MultiButton firstButton,
            @NonNull ConstraintLayout firstLayout, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout secondLayout, @NonNull MultiButton secondButton,
            @NonNull CoordinatorLayout footerLayout, @NonNull ConstraintLayout thirdLayout,
            @NonNull MultiButton thirdButton, @NonNull MultiButton fourthButton) {
        this.root = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.roundedView = roundedView;
        this.firstButton = firstButton;
        this.firstLayout = firstLayout;
        this.progressBar = progressBar;
        this.secondLayout = secondLayout;
        this.secondButton = secondButton;
        this.footerLayout = footerLayout;
        this.thirdLayout = thirdLayout;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    /** The menu container at the sheet's bottom edge (secondLayout), as the HUD callbacks name it. */
    @NonNull
    public ConstraintLayout getIndicator() {
        // Unlike getRoot, this method is not final. It returns the very object held in
        // secondLayout, so a change made through either reference shows through the other.
        return secondLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
