/*
 * Wraps values computed from the given Resources in lazy holders, so each one is computed on its
 * first access and cached afterwards.
 */
package app.main.ui;

import android.content.res.Resources;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ble.service.UiActionBlock;
import app.dialogs.MapActions;
import kotlin.Lazy;
import kotlin.LazyKt;
import quaradex.DispatchingAction;

@StabilityInferred(parameters = 0)
public final class ResourceDimens {
    public final Lazy sizes;
    public final Lazy dimensionPx;
    public final Lazy colors;

    public ResourceDimens(Resources resources) {
        sizes = LazyKt.lazy(new MapActions(resources, 6));
        dimensionPx = LazyKt.lazy(new DispatchingAction(resources, 5));
        colors = LazyKt.lazy(new app.callbacks6.DispatchingAction(resources, 8));
        LazyKt.lazy(new UiActionBlock(resources, 8));
    }

    /**
     * The lazy value is computed on the first call and reused later. It is cast to Number, so any
     * numeric result is returned as a float.
     */
    public final float getDimensionPx() {
        return ((Number) dimensionPx.getValue()).floatValue();
    }
}
