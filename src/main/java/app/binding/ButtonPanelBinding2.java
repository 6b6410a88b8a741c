/*
 * Groups the views of a ConstraintLayout-rooted panel so callers reach them by field instead of by
 * lookup: cancel and confirm AppCompatButtons, an icon, a divider, a spacer and a nested
 * ScreenGuidesBinding. The constructor only stores what it is given, and getRoot hands back the
 * root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ScreenGuidesBinding header;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View spacer;

    /**
     * Parameter order differs from field order, so positional arguments must follow this
     * signature: root, divider, icon, header, spacer, cancel, confirm. The two buttons share a
     * type, so swapping them compiles and binds each field to the other button.
     */
    public ButtonPanelBinding2(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ImageView icon, @NonNull ScreenGuidesBinding header,
            @NonNull View spacer, @NonNull AppCompatButton cancelButton,
            @NonNull AppCompatButton confirmButton) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.header = header;
        this.spacer = spacer;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
