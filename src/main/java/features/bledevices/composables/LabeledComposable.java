/*
 * Re-invokes DeviceWarningContent.deviceWarningItem with the captured modifier, title,
 * description, enabled flag and click callback when called with a Composer.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final String title;
    public final String description;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    public LabeledComposable(Modifier.Companion companion, String title, String description, boolean enabled, Function0 onClick, int changed) {
        this.modifier = companion;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        // Arguments keep the constructor's order; title and description are both Strings, so
        // swapping them would compile but show the wrong texts. The change bits are the captured
        // value with the lowest bit set, after updateChangedFlags.
        DeviceWarningContent.deviceWarningItem(this.modifier, this.title, this.description, enabled, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
