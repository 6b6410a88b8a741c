/*
 * Holds a constraint layout root, an inner content constraint layout and an AppCompat Toolbar, as
 * passed to the constructor, and returns the outer layout from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Use this class to access existing views directly.
 */

public final class ToolbarLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * An AppCompat Toolbar; holding it here does not set it as any activity's action bar.
     */
    @NonNull
    public final Toolbar toolbar;

    public ToolbarLayoutBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ConstraintLayout contentLayout,
                                @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
