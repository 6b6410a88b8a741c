/*
 * A destination overlay for the favorites group: it reports DestinationGroup.FAVORITES and hands
 * the context unchanged to BaseDestinationOverlay.
 */
package app.overlay;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.fmcore.data.enums.DestinationGroup;

@StabilityInferred(parameters = 1)
public final class FavoritesOverlay extends BaseDestinationOverlay {
    @Override
    public final DestinationGroup getDestinationGroup() {
        return DestinationGroup.FAVORITES;
    }

    public FavoritesOverlay(Context context) {
        super(context);
    }
}
