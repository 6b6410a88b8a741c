/*
 * Calls ProBanner again with the captured callback, image and changed flags. It ignores the int it
 * is invoked with beyond unboxing it.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageContentLambda implements Function2 {
    public final int $$changed;
    public final Function1 $callback;
    public final ImageBitmap $image;

    public ImageContentLambda(Function1 function1, ImageBitmap imageBitmap, int i) {
        this.$callback = function1;
        this.$image = imageBitmap;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before updateChangedFlags so the call recomposes instead of skipping; for
        // example, a stored 6 becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ProBannerComposables.ProBanner(this.$callback, this.$image, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
