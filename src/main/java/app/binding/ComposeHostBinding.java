/*
 * Holds a ConstraintLayout and a Jetpack Compose host view passed in by the caller, and reports
 * the layout as the binding's root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Use this class to access existing views directly.
 */

public final class ComposeHostBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Compose content is set on this ComposeView, not on rootLayout, which is a plain view
     * container.
     */
    @NonNull
    public final ComposeView composeView;

    public ComposeHostBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull ComposeView composeView) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
