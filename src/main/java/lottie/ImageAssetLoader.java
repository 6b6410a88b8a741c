/*
 * Sets up image loading for a Lottie drawable: it gives the image folder a trailing slash and
 * takes the Context and image map from a View host.
 */
package lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

public final class ImageAssetLoader {
    /**
     * A single static lock object, shared by all instances.
     */
    public static final Object lock = new Object();
    public final Context context;
    public String imageFolder;
    public final HashMap images;

    public ImageAssetLoader(Drawable.Callback callback, String str, HashMap hashMap) {
        this.imageFolder = str;
        // A null or empty folder is left as is; otherwise a missing trailing slash is added, e.g.
        // "images" becomes "images/" while "images/" is unchanged.
        if (!TextUtils.isEmpty(str)) {
            char charAt = this.imageFolder.charAt(this.imageFolder.length() - 1);
            String str2 = this.imageFolder;
            if (charAt != '/') {
                this.imageFolder = str2.concat("/");
            }
        }
        // If the callback is not a View, the passed map is replaced by a new empty one and context
        // stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap();
            this.context = null;
            return;
        }
        Context context = ((View) callback).getContext();
        this.images = hashMap;
        this.context = context;
    }
}
