/*
 * Acts as a banner-visibility setter: the boolean it is invoked with goes straight to
 * setBannerVisible on the held SettingsHomeViewModel. SettingsMainRoute builds it with variant 0
 * and hands it to the vehicle settings screen.
 */
package app.navigation4;

import kotlin.Unit;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.functions.Function1;

public final class BooleanSettingSetter implements Function1 {
    public final int variant;
    public final SettingsHomeViewModel $settingsActions;

    public BooleanSettingSetter(SettingsHomeViewModel settingsHomeViewModel, int variant) {
        this.variant = variant;
        this.$settingsActions = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        boolean enabled = (Boolean) obj;
        // Either branch yields the same call and result.
        switch (variant) {
            case 0:
                this.$settingsActions.setBannerVisible(enabled);
                return Unit.INSTANCE;
            default:
                this.$settingsActions.setBannerVisible(enabled);
                return Unit.INSTANCE;
        }
    }
}
