/*
 * Draws the title text of DefaultTopAppBar as a composable lambda. It holds only the title string
 * and the resolved text colour. Each invocation either skips, when Compose allows it, or emits one
 * Material 3 Text inside an optional trace section.
 */
package app.design.composables;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarTitleContent implements Function2 {

    public final String $title;
    public final long $textColor;

    public AppBarTitleContent(String title, long textColor) {
        this.$title = title;
        this.$textColor = textColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skipping needs bit 0 clear and bit 1 set, that is (changed & 3) == 2, and the composer
        // must also report skipping. Any other combination redraws the text.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2124217297, changed, -1, "com.example.design_lib.composables.defaults.DefaultTopAppbar.<anonymous> (DefaultTopAppbar.kt:35)");
            }
            // the title stays invisible while it is empty
            TextKt.Text__4IGK_g(this.$title, AlphaKt.alpha(Modifier.Companion, this.$title.length() == 0 ? 0.0f : 1.0f), this.$textColor, TextUnitKt.getSp(22), null, FontWeight.Companion.getW700(), null, 0, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), TextUnitKt.getSp(26.63d), TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composer, 199680, 3126, 119248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
