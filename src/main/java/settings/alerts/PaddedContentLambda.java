/*
 * Restart callback for two composables. Each constructor fixes kind and so decides which one
 * invoke re-runs: the first sets 0 for settingsAlerts, and the second sets 1 for LongPressCallOut.
 * The two uses share fields with different types, and invoke casts them back according to kind.
 * The boxed Integer is only unboxed; the captured flags, with bit 0 set, go through
 * updateChangedFlags instead.
 */
package settings.alerts;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.composables.callout.LongPressCallOutKt;

import app.map2.DeviceWarningItemUpdate;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaddedContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds an AlertsViewModel when kind is 0 and a PaddingValues when kind is 1.
     */
    public final Object padding;
    public final Function1 content;
    /**
     * Holds a Function1 when kind is 0 and a DeviceWarningItemUpdate.Item when kind is 1.
     */
    public final Object slot;
    public final int flags;

    public PaddedContentLambda(Modifier.Companion companion, AlertsViewModel alertsViewModel, Function1 content, Function1 slot, int flags) {
        this.kind = 0;
        this.modifier = companion;
        this.padding = alertsViewModel;
        this.content = content;
        this.slot = slot;
        this.flags = flags;
    }

    public PaddedContentLambda(Modifier modifier, PaddingValues paddingValues, DeviceWarningItemUpdate.Item item, Function1 content, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.padding = paddingValues;
        this.slot = item;
        this.content = content;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                SettingsAlertsKt.settingsAlerts((Modifier.Companion) this.modifier, (AlertsViewModel) this.padding, (Function1) this.content, (Function1) this.slot, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                ((Integer) changed).intValue();
                // Here the item goes before the content, the reverse of the settingsAlerts call
                // above.
                LongPressCallOutKt.LongPressCallOut(this.modifier, (PaddingValues) this.padding, (DeviceWarningItemUpdate.Item) this.slot, (Function1) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
