package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A binding for a layout that only uses a ConstraintLayout as a container
 */
public final class RootOnlyBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only the root is kept; no child views are bound.
     */
    public RootOnlyBinding2(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
