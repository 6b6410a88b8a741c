/*
 * Restart lambda that calls one of two composables again with arguments captured at construction.
 * The choice depends on kind: 0 calls SpeedContainerKt.CurrentSpeed, and any other value calls
 * MenuHeader.menuHeaderContainer. The three Object fields are cast per branch, so their runtime
 * types must suit the chosen kind.
 */
package app.zalrevel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.menu.IconData;
import app.menu.items.MenuHeader;
import di.ColorScheme;
import kotlin.Unit;
import nl.talririx.models.data.account.UserAccountFM;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableBinder implements Function2 {
    public final Modifier modifier;
    public final Object firstArg;
    public final Object secondArg;
    public final Object onAction;
    public final int changedFlags;
    public final int kind;

    public ComposableBinder(Modifier modifier, Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.onAction = obj3;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // For kind 0, modifier must be Modifier.Companion, firstArg and secondArg must be Integer,
        // and onAction must be ColorScheme. Otherwise they must be UserAccountFM, IconData and
        // Function0. A mismatched combination fails with ClassCastException.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 into the saved mask sets bit 0, so the replayed call composes instead
                // of skipping. For example, a saved mask of 4 becomes 5.
                SpeedContainerKt.CurrentSpeed((Modifier.Companion) this.modifier, (Integer) this.firstArg, (Integer) this.secondArg, (ColorScheme) this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                MenuHeader.menuHeaderContainer(this.modifier, (UserAccountFM) this.firstArg, (IconData) this.secondArg, (Function0) this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
