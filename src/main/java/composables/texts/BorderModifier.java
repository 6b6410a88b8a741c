/*
 * Decorates a receiver modifier with the theme's focused input border and returns the result. It
 * holds no state, so the single INSTANCE is shared by every caller.
 */
package composables.texts;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.compose.wrappers2.AppTheme;

import kotlin.jvm.functions.Function3;

public final class BorderModifier implements Function3<Modifier, Composer, Integer, Modifier> {

    public static final BorderModifier INSTANCE = new BorderModifier();

    @Override
    public final Modifier invoke(Modifier conditional, Composer composer, Integer num) {
        Modifier bordered;
        // The mask computed here is used only for the trace event.
        int changed = androidx.collection.c.a(num, conditional, "$this$conditional", composer, -575756687);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-575756687, changed, -1, "nl.talririx.design_lib.composables.texts.CheckMarkBasicTextField.<anonymous> (CheckMarkBasicTextField.kt:113)");
        }
        // 2dp themed border following the theme's corner radius
        bordered = BorderKt.border_xT4_qwU(conditional, Dp.constructor_impl(2), AppTheme.colors(composer, 6).input().border().focused(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(AppTheme.dimens().radius().medium()));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the composer's current replace group after the border is built. It must stay
        // paired with the group opened for this call, or the composer's group structure goes out
        // of balance.
        composer.endReplaceGroup();
        return bordered;
    }
}
