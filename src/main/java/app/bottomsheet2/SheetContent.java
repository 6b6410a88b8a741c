/*
 * Composable body used in two forms chosen by $variant: with 0, $content is a ComposableLambda
 * that is invoked with mask 0; with any other value it is a String shown with Text. Both forms do
 * no work when Compose allows a skip.
 */
package app.bottomsheet2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetContent implements Function2 {
    public final int $variant;
    public final Object $content;

    /**
     * The content comes first and the variant second, the reverse of the field order.
     */
    public SheetContent(Object obj, int i) {
        this.$variant = i;
        this.$content = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$variant;
        Object content = this.$content;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                // Skips when the low two bits of the mask equal 2 and the composer may skip: mask
                // 2 while skipping leaves the group as is, mask 0 invokes the content.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1760772474, intValue, -1, "nl.talririx.fmx.composables.bottomsheet.AppIconBottomSheet.<anonymous> (AppIconBottomSheet.kt:130)");
                    }
                    ((ComposableLambda) content).invoke(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Same skip test as the first branch, but it returns right after skipping.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-952838401, intValue, -1, "nl.talririx.design_lib.composables.EmailAndPassword.<anonymous>.<anonymous> (EmailAndPassword.kt:48)");
                }
                // A $content that is not a String throws ClassCastException at this cast.
                TextKt.Text__4IGK_g((String) content, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
