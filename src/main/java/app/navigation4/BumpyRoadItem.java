package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class BumpyRoadItem extends SettingsDestination {
    /**
     * Stateless singleton; its key "bumpy_road" must differ from other destinations' keys.
     */
    public static final BumpyRoadItem INSTANCE = new BumpyRoadItem();

    @Override
    public final String getKey() {
        return "bumpy_road";
    }

    @Override
    public final int getTitleRes() {
        return R.string.report_bumpy_road;
    }
}
