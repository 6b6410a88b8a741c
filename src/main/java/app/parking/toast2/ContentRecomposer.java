/*
 * Recompose callback shared by two composables and chosen by kind. Kind 0 calls
 * ParkingDataLoadingToast with content as a Modifier. Any other kind calls laneGuidanceItems with
 * content as a ContentItem. Both pass the captured changed flags with the lowest bit set through
 * updateChangedFlags and return Unit.
 */
package app.parking.toast2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.flow.combine.AppTopContentViewModel;
import app.flow.combine.NavigationViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {
    public final Object content;

    public final int changed;

    public final int kind;

    /**
     * content must match kind: invoke casts it to a Modifier for kind 0 and to a ContentItem
     * otherwise, and a mismatch throws ClassCastException.
     */
    public ContentRecomposer(Object content, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            // Listing default first does not change matching; case 0 still takes kind 0, and every
            // other kind lands here.
            default:
                Composer $composer;
                int it;
                $composer = (Composer) composer;
                // Unboxing throws if the second argument is null or not an Integer; the value
                // itself is not used.
                it = ((Integer) changed).intValue();
                NavigationViewKt.laneGuidanceItems(
                        (AppTopContentViewModel.ContentItem) this.content,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            case 0:
                $composer = (Composer) composer;
                it = ((Integer) changed).intValue();
                ParkingLoadingToastKt.ParkingDataLoadingToast(
                        (Modifier) this.content,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
        }
    }
}
