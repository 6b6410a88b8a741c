package app.route.search;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.binding.ActiveRouteBinding;

/**
 * Applies one animation step to the active route card: progress sets the alpha of the recommended
 * layout and turns the expand icon in proportion.
 */
public final class RotateFadeAction implements Function0<Unit> {
    public final ActiveRouteBinding binding;
    public final float progress;

    public RotateFadeAction(ActiveRouteBinding activeRouteBinding, float progress) {
        this.binding = activeRouteBinding;
        this.progress = progress;
    }

    @Override
    public final Unit invoke() {
        ActiveRouteBinding activeRouteBinding = this.binding;
        View recommendedLayout = activeRouteBinding.recommendedLayout;
        float progress = this.progress;
        recommendedLayout.setAlpha(progress);
        // Rotation is 180 times progress. For example, 0.5 gives alpha 0.5 and 90 degrees, and 1
        // gives full opacity with the icon turned 180 degrees.
        activeRouteBinding.expandIcon.setRotation(180 * progress);
        return Unit.INSTANCE;
    }
}
