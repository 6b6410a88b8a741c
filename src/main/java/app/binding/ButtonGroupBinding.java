/*
 * Holds the views of a ConstraintLayout layout, a divider and a nested MultiButtonRowBinding, each
 * stored once by the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a nested binding, so its buttons and label are read as buttonGroup.firstButton and
     * the like, not as direct fields of this class.
     */
    @NonNull
    public final MultiButtonRowBinding buttonGroup;

    @NonNull
    public final View divider;

    public ButtonGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull MultiButtonRowBinding buttonGroup) {
        this.rootView = rootView;
        this.divider = divider;
        this.buttonGroup = buttonGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
