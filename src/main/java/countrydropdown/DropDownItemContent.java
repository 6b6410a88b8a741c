/*
 * Renders one drop-down row by forwarding the item and its index to the stored item lambda, or by
 * skipping the group, with trace events around the call when tracing is on.
 */
package countrydropdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DropDownItemContent implements Function2 {
    public final ComposableLambda itemContent;
    public final Object item;
    public final int index;
    public final int changedFlags;

    public DropDownItemContent(ComposableLambda itemContent, Object item, int index, int changedFlags) {
        this.itemContent = itemContent;
        this.item = item;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2 and the composer allows skipping; i = 2
        // can skip, while i = 3 always runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-264450666, i, -1, "com.example.app.design_lib.composables.drop_down_menu.DefaultDropDownMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DefaultDropDownMenu.kt:91)");
        }
        // Passes the stored mask shifted right by 12 and masked with 8, so 0x8000 yields 8 and
        // 0x4000 yields 0.
        this.itemContent.invoke(this.item, Integer.valueOf(this.index), composer, Integer.valueOf((this.changedFlags >> 12) & 8));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
