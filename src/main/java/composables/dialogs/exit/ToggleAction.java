/*
 * Zero-argument action that negates a captured checked value and hands the result to
 * onCheckedChange.
 */
package composables.dialogs.exit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final boolean $checked;
    public final Function1<? super Boolean, Unit> $onCheckedChange;

    public ToggleAction(Function1<? super Boolean, Unit> onCheckedChange, boolean checked) {
        this.$onCheckedChange = onCheckedChange;
        this.$checked = checked;
    }

    /**
     * The value sent is fixed when the action is built: with checked true, every call sends false
     * until a new ToggleAction is made.
     */
    @Override
    public final Object invoke() {
        ((Function1) this.$onCheckedChange).invoke(Boolean.valueOf(!this.$checked));
        return Unit.INSTANCE;
    }
}
