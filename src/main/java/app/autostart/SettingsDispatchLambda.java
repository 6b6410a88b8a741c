/*
 * One restart lambda shared by three composables, with variant choosing which one to rerun: 0
 * reruns the hardware banner, 1 the country picker sheet content, and any other value the icon
 * header item. The untyped value field is cast to whatever its target needs, so variant and value
 * must be set together.
 */
package app.autostart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.bottomsheet2.CountryPickerBottomSheetKt;
import app.bottomsheet2.CountryPickerViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import listitem.IconHeaderItemKt;

public final class SettingsDispatchLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    /**
     * Holds a Function0 for variant 0, a CountryPickerViewModel for variant 1 and a Painter
     * otherwise; a mismatch throws ClassCastException when invoked.
     */
    public final Object value;
    public final int changed;

    public SettingsDispatchLambda(Modifier modifier, Object value, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        // The variant selects which composable this shared class restarts
        switch (variant) {
            case 0:
                // Variants 0 and 1 also need the modifier to be Modifier.Companion; only the
                // default branch accepts any Modifier.
                AutoStartSettingsKt.SettingsHardwareBanner((Modifier.Companion) modifier,
                        (Function0) this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                {
                    // Each branch adds the force bit to the stored flags the same way before
                    // calling its target.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    CountryPickerViewModel pickerState = (CountryPickerViewModel) this.value;
                    CountryPickerBottomSheetKt.CountryPickerBottomSheetContent((Modifier.Companion) modifier, pickerState, composer, updateChangedFlags, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    IconHeaderItemKt.iconHeaderItem(modifier, (Painter) this.value, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
