/*
 * At the end of the animation, finished or canceled alike, the listener hands the stored button
 * view to the callback. The end value and velocity play no part, and a null callback turns the
 * call into a no-op.
 */
package app.util;

import android.view.View;
import androidx.dynamicanimation.animation.DynamicAnimation;

import kotlin.jvm.functions.Function1;

import nl.talririx.views.parking.Parking4411MapButton;

public final class ParkingButtonHideListener implements DynamicAnimation.OnAnimationEndListener {
    public final Function1 callback;
    public final View button;

    public ParkingButtonHideListener(Function1 callback, View parking4411MapButton) {
        this.callback = callback;
        this.button = parking4411MapButton;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(this.button);
        }
    }
}
