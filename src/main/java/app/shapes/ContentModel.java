package app.shapes;

import androidx.annotation.Nullable;

/**
 * A shape model that creates the content drawn for it.
 */
public interface ContentModel {
    /**
     * Callers must allow a null result here.
     */
    @Nullable
    w.b toContent(com.airbnb.lottie.LottieDrawable drawable, c0.b layer);
}
