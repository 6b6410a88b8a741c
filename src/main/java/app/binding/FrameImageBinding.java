package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.nightmode.NightmodeFrameLayout;

/**
 * A single image view under a night-mode frame root. getRoot returns the frame, not the image.
 */
public final class FrameImageBinding implements ViewBinding {
    @NonNull
    public final NightmodeFrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    public FrameImageBinding(@NonNull NightmodeFrameLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
