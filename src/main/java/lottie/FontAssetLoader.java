/*
 * Holds what a Lottie drawable needs to load fonts: the host view's AssetManager, maps for fonts
 * and images, a reusable pair and the .ttf extension.
 */
package lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

import com.airbnb.lottie.model.MutablePair;

public final class FontAssetLoader {
    public final AssetManager assets;
    public final HashMap fonts = new HashMap();
    public final MutablePair<String> fontCache = new MutablePair<>();
    public final HashMap images = new HashMap();
    public final String extension = ".ttf";

    public FontAssetLoader(Drawable.Callback callback) {
        // Without a View host there is no Context to get assets from, so assets stays null and
        // only a warning is logged.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View) callback).getContext().getAssets();
        }
    }
}
