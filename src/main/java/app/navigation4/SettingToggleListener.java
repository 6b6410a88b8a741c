/*
 * Wraps the settings view model as a one-argument function for screens that report a boolean
 * toggle. invoke unboxes the argument to a boolean and passes it to setBannerVisible, then returns
 * Unit. A null or non-Boolean argument throws at the cast.
 */
package app.navigation4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import settings.general.SettingsHomeViewModel;

public final class SettingToggleListener implements Function1 {
    /**
     * Selects a switch branch; the 0 case and every other value both end in setBannerVisible.
     */
    public final int variant;
    public final SettingsHomeViewModel settings;

    public SettingToggleListener(SettingsHomeViewModel settings, int variant) {
        this.variant = variant;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        boolean booleanValue = (Boolean) value;
        // Example: SettingsToggleRoute builds this with variant 0, so a toggle to false runs
        // setBannerVisible(false).
        switch (variant) {
            case 0:
                settings.setBannerVisible(booleanValue);
                return Unit.INSTANCE;
            default:
                settings.setBannerVisible(booleanValue);
                return Unit.INSTANCE;
        }
    }
}
