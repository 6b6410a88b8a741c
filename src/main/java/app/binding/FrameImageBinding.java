package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
        this.speedLimitIcon = imageView;
        this.maxSpeedText = rootView.findViewById(nl.talririx.R.id.speedView);
    }

    /**
     * The names the driving-mode views read over view_animated_max_speed (AnimatedMaxSpeedView, this
     * binding's one user): its image is the speed-limit icon, its speedView the limit text.
     */
    @NonNull
    public final ImageView speedLimitIcon;

    public final TextView maxSpeedText;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
