/*
 * Holds a modifier, an untyped content object and flags, and on invoke runs one of four
 * composables chosen by kind. It calls ParkingToast for 0, stopParkingButton for 1,
 * vriStraightActiveView for 2 and DetailsHeader for any other value. Each branch casts content,
 * and sometimes the modifier, to what its callee needs, so the kind set at construction fixes what
 * content must be. Every branch sets bit 0 of the stored flags before updateChangedFlags.
 */
package app.parking.toast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.ui.compose.VriViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import parking.topnotification.ParkingTopNotificationKt;

import parking.ui.ParkingHistoryBottomSheetContentKt;

import nl.talririx.parking.domain.model.Parking4411Session;

import java.util.List;

// Recomposes one of several composables, chosen by kind, with the captured arguments.
public final class ComposableSwitchWrapper implements Function2 {
    public final int kind;
    /**
     * Must be a ComposableLambda for kind 0, a Function0 for 1, a List for 2 and a
     * Parking4411Session otherwise. A wrong pairing throws ClassCastException when invoked.
     */
    public final Object content;
    public final int flags;
    public final Modifier modifier;

    public ComposableSwitchWrapper(Modifier modifier, Object content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int $changed;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        switch (this.kind) {
            case 0: {
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ParkingToastKt.ParkingToast(this.modifier, (ComposableLambda) this.content, composer2, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // stopParkingButton takes the mask first and the composer second, then the
                // modifier and the Function0.
                ParkingTopNotificationKt.stopParkingButton($changed, composer2, (Modifier) this.modifier, (Function0) this.content);
                return Unit.INSTANCE;
            }
            case 2: {
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 2 and the default branch need the modifier to be Modifier.Companion itself,
                // or the cast throws.
                VriViewKt.vriStraightActiveView((Modifier.Companion) this.modifier, (List) this.content, composer2, $changed);
                return Unit.INSTANCE;
            }
            default: {
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ParkingHistoryBottomSheetContentKt.DetailsHeader((Modifier.Companion) this.modifier, (Parking4411Session) this.content, composer2, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
