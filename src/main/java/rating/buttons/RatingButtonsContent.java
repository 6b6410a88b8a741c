/*
 * Restarts the like button animation for recomposition by replaying its call with the modifier,
 * both offsets, the enabled flag, the change flags and the extra int captured at construction.
 */
package rating.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RatingButtonsContent implements Function2 {
    public final Modifier modifier;
    public final float startOffset;
    public final float endOffset;
    public final boolean enabled;
    public final int changedFlags;
    public final int style;

    public RatingButtonsContent(Modifier modifier, float f, float f2, boolean z, int i, int i2) {
        this.modifier = modifier;
        this.startOffset = f;
        this.endOffset = f2;
        this.enabled = z;
        this.changedFlags = i;
        this.style = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the change flags are updated, with bit 1 set; the int stored as style goes through
        // unchanged as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int i = this.style;
        AnimationKt.LikeButtonAnimation(this.modifier, this.startOffset, this.endOffset, this.enabled, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
