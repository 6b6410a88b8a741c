/*
 * One-argument callback that forwards a boolean to the settings home view model's
 * banner-visibility setter.
 */
package app.navigation4;

import settings.general.SettingsHomeViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BooleanToggleHandler implements Function1 {
    public final int kind;
    public final SettingsHomeViewModel $callbacks;

    public BooleanToggleHandler(SettingsHomeViewModel settingsHomeViewModel, int kind) {
        this.kind = kind;
        this.$callbacks = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // A null argument fails at unboxing before any call is made. Both the kind 0 branch and
        // the default branch pass the same value to setBannerVisible.
        boolean booleanValue = (Boolean) obj;
        switch (kind) {
            case 0:
                this.$callbacks.setBannerVisible(booleanValue);
                return Unit.INSTANCE;
            default:
                this.$callbacks.setBannerVisible(booleanValue);
                return Unit.INSTANCE;
        }
    }
}
