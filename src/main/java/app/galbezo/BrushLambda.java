/*
 * Holds the arguments of one ParkingLoadingIcon call so Compose can rerun it. Each invoke calls
 * the composable again with the same modifier, brushes, corner radius and width on the composer
 * passed in.
 */
package app.galbezo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BrushLambda implements Function2 {
    public final Modifier modifier;
    public final Brush background;
    public final float cornerRadius;
    public final Brush border;
    public final float width;
    public final int changed;

    public BrushLambda(Modifier modifier, Brush background, float cornerRadius, Brush border, float width, int changed) {
        this.modifier = modifier;
        this.background = background;
        this.cornerRadius = cornerRadius;
        this.border = border;
        this.width = width;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the saved flags, so 6 becomes 7, before updateChangedFlags
        // adjusts them for this call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Brush border = this.border;
        float width = this.width;
        ParkingIconKt.ParkingLoadingIcon(modifier, background, this.cornerRadius, border, width, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
