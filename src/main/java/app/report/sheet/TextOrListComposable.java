/*
 * Restart lambda serving two composables, chosen by kind. Kind 0 re-runs trafficSignExtraDetails
 * with target as a Modifier.Companion and value as a String. Every other kind re-runs
 * distanceTextAndRoadSigns with target as a DistanceInfo and value as a List. Both ignore the int
 * from Compose and derive the flags from changed.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.flow.combine.AppTopContentViewModel;
import app.flow.combine.NavigationViewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextOrListComposable implements Function2 {

    public final int kind;
    public final int changed;
    public final Object target;
    public final Object value;

    /**
     * The parameter order differs from the field order: changed comes first and kind second.
     */
    public TextOrListComposable(int changed, int kind, Object target, Object value) {
        this.kind = kind;
        this.changed = changed;
        this.target = target;
        this.value = value;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // kind drives the casts, so target and value must match the chosen branch or a
        // ClassCastException is thrown.
        switch (kind) {
            case 0: {
                Composer composer = (Composer)a;
                ((Number)b).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ExtraReportDetailsViewsKt.trafficSignExtraDetails((Modifier.Companion)target, (String)value, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)a;
                ((Number)b).intValue();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NavigationViewKt.distanceTextAndRoadSigns((AppTopContentViewModel.DistanceInfo)target, (List)value,  composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
