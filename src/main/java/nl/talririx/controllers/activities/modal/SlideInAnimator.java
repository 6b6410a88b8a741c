/*
 * A Kotlin no-argument function that slides a swipe-to-close container into view. It places the
 * container one full height below its spot, makes it visible and animates it back to zero offset
 * inside a hardware layer.
 */
package nl.talririx.controllers.activities.modal;

import android.view.View;
import util.DimensionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.views.SwipeDownToCloseConstraintLayout;

public final class SlideInAnimator extends Lambda<Unit> implements Function0<Unit> {
    public final SwipeDownToCloseConstraintLayout layout;

    @Override
    public Unit invoke() {
        layout.setTranslationY((float) layout.getHeight());
        layout.setVisibility(View.VISIBLE);
        layout.animate().translationY(DimensionUtils.INSTANCE.dpToPx(0)).withLayer();
        return Unit.INSTANCE;
    }

    public SlideInAnimator(SwipeDownToCloseConstraintLayout layout) {
        super(0);
        this.layout = layout;
    }
}
