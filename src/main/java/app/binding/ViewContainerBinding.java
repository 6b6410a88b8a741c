/*
 * Holds a constraint layout root and a single divider view passed in by the caller, and returns
 * the layout from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Use this class to access existing views directly.
 */

public final class ViewContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A plain View with no subclass type, so the only thing known about it here is that it is a
     * View.
     */
    @NonNull
    public final View dividerView;

    public ViewContainerBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
