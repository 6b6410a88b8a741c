/*
 * Dispatches a Compose restart call to one of three composables by classId, casting the two stored
 * objects and the stored function to the types that composable takes. The constructor accepts any
 * objects, so a mismatch between the id and its arguments surfaces only as a ClassCastException
 * when the scope invokes this.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.menu.items.MenuItemBaseKt;
import features.bledevices.composables.DeviceSettingsContentKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectableItem implements Function2 {
    public final int classId;
    public final Object $modifier;
    public final Object $view;
    /**
     * Typed as the general Function so it can hold a Function1 for id 0 or a Function0 for every
     * other id.
     */
    public final Function $onAction;
    public final int $$changed;

    /**
     * The changed mask is the fourth argument and the id the fifth, unlike the field order.
     */
    public SelectableItem(Object obj, Object obj2, Function obj3, int i, int i2) {
        this.classId = i2;
        this.$modifier = obj;
        this.$view = obj2;
        this.$onAction = obj3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // 0 is SettingsMelsaVik and 1 is AdditionalDeviceSettings. Any other id is
        // topMenuItem, where $modifier and $view hold composable lambdas instead.
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                SettingsMelsaVikKt.SettingsMelsaVik((Modifier.Companion) this.$modifier, (MelsaVikModel) this.$view, (Function1) this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                // For id 1, both $view and $onAction must be Function0 callbacks, and $modifier
                // may be any Modifier rather than only the companion.
                DeviceSettingsContentKt.AdditionalDeviceSettings((Modifier) this.$modifier, (Function0) this.$view, (Function0) this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                MenuItemBaseKt.topMenuItem((ComposableLambda) this.$modifier, (ComposableLambda) this.$view, (Function0) this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
