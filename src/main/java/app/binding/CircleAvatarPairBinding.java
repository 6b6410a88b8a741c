/*
 * Wraps a layout whose only view is a CircleImageView. bind casts the given view and builds the
 * binding from it, and getRoot returns that same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleAvatarPairBinding implements ViewBinding {
    @NonNull
    public final CircleImageView root;

    @NonNull
    public final CircleImageView secondAvatar;

    public CircleAvatarPairBinding(@NonNull CircleImageView rootView,
            @NonNull CircleImageView secondAvatar) {
        this.root = rootView;
        this.secondAvatar = secondAvatar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** The layout's root is the avatar itself (view_smiley_widget_custom), so both fields hold it. */
    @NonNull
    public static CircleAvatarPairBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the given view is any other type, so bind works
        // only on this layout's inflated root.
        CircleImageView secondAvatar = (CircleImageView) rootView;
        return new CircleAvatarPairBinding(secondAvatar, secondAvatar);
    }
}
