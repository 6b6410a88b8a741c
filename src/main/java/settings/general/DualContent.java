/*
 * Restart callback shared by two screens and picked by variant: 0 re-runs SettingsParking, and any
 * other value re-runs SmileyPicture. The two Object fields are cast to the types that screen
 * needs, so the constructor's arguments must match the chosen variant.
 */
package settings.general;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import smiley.SmileyViewKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualContent implements Function2 {
    public final int variant;
    public final Object changedFlags;
    public final Modifier modifier;
    public final Object onResult;
    /**
     * Changed flags saved from the first call. They are passed back with the low bit set to force
     * recomposition.
     */
    public final int state;

    public DualContent(Modifier modifier, Object obj2, Object obj3, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.changedFlags = obj2;
        this.onResult = obj3;
        this.state = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Variant 0 needs a Modifier.Companion, a SettingsParkingViewModel and a
                // Function1, or the casts throw ClassCastException.
                SettingsParkingKt.SettingsParking((Modifier.Companion) this.modifier, (SettingsParkingViewModel) this.changedFlags, (Function1) this.onResult, composer, RecomposeScopeImplKt.updateChangedFlags(this.state | 1));
                return unit;
            default:
                // Any other variant needs a Function0 in changedFlags and a Bitmap in onResult.
                SmileyViewKt.SmileyPicture(this.modifier, (Function0) this.changedFlags, (Bitmap) this.onResult, composer, RecomposeScopeImplKt.updateChangedFlags(this.state | 1));
                return unit;
        }
    }
}
