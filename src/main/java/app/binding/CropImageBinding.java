/*
 * Binds a crop screen: a ConstraintLayout root with a simplecropview CropImageView, an
 * AppCompatButton actionButton, an ImageButton rotateButton and a ComposeView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.isseiaoki.simplecropview.CropImageView;

public final class CropImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageButton rotateButton;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ComposeView composeView;

    /**
     * The crop view is the first argument after the root even though its field is declared third,
     * so positional callers must follow this signature rather than the field order.
     */
    public CropImageBinding(@NonNull ConstraintLayout rootView, @NonNull CropImageView cropImageView, @NonNull AppCompatButton actionButton, @NonNull ImageButton rotateButton, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.actionButton = actionButton;
        this.rotateButton = rotateButton;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
