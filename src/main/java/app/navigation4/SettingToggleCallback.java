/*
 * Adapts a one-argument function call to a settings change. invoke casts its argument to Boolean
 * and forwards it to setBannerVisible on the stored view model, then returns Unit. A null or
 * non-Boolean argument fails at the cast.
 */
package app.navigation4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import settings.general.SettingsHomeViewModel;

public final class SettingToggleCallback implements Function1 {
    /**
     * Chooses a switch branch in invoke. Both the 0 branch and the default branch call
     * setBannerVisible, so the chosen setter does not depend on this value.
     */
    public final int variant;
    public final SettingsHomeViewModel settings;

    public SettingToggleCallback(SettingsHomeViewModel settings, int variant) {
        this.variant = variant;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        boolean booleanValue = (Boolean) value;
        // Example: a variant of 0 with the argument true calls setBannerVisible(true), and a
        // variant of 7 lands in the default branch and makes the same call.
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
