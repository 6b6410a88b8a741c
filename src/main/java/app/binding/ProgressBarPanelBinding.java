/*
 * Holds the views of a progress panel: a constraint layout root, five TextViews, a divider view, a
 * SimpleProgressBar and an icon. The constructor assigns each argument to its field in declaration
 * order, and getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.SimpleProgressBar;

/**
 * A binding for a progress bar panel
 */
public final class ProgressBarPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView valueText;

    /**
     * Progress is shown by the app's own SimpleProgressBar type, not by a platform ProgressBar.
     */
    @NonNull
    public final SimpleProgressBar progressBar;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView statusText;

    /**
     * Here the parameter order matches the field order. Five of the nine arguments are TextViews,
     * so a caller who swaps two of them still compiles and silently changes which text shows what.
     */
    public ProgressBarPanelBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull TextView titleText,
                                   @NonNull TextView subtitleText,
                                   @NonNull View dividerView,
                                   @NonNull TextView valueText,
                                   @NonNull SimpleProgressBar progressBar,
                                   @NonNull TextView labelText,
                                   @NonNull ImageView iconImage,
                                   @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.valueText = valueText;
        this.progressBar = progressBar;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
