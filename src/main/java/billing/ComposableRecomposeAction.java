/*
 * Recompose callback for the billing response dialog. When Compose invokes it with a composer, it
 * calls billingResponseDialog again with the same captured modifier, lambdas and index.
 */
package billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRecomposeAction implements Function2 {
    public final Modifier modifier;
    public final Function0 content;
    public final Function0 block;
    public final Integer index;
    public final int changedFlags;

    public ComposableRecomposeAction(Modifier modifier, Function0 content, Function0 block, Integer index, int changedFlags) {
        this.modifier = modifier;
        this.content = content;
        this.block = block;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedOw) {
        Composer composerVar = (Composer) composer;
        ((Integer) changedOw).intValue();

        // The lowest bit is set on the flags captured from the original call, and
        // updateChangedFlags then adjusts them. The rerun is driven by those flags, not by the
        // second argument passed in here.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        BillingResponseDialog.billingResponseDialog(modifier, content, block, index, composerVar, changed);

        return Unit.INSTANCE;
    }
}
