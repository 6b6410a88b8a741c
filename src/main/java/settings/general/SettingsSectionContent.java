/*
 * Restart lambda for SettingsAdsScreen.showSettingsAds. It holds the modifier, the
 * SettingsAdsViewModel, the back and purchase callbacks and the change mask, and replays that call
 * with the composer given to invoke.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsSectionContent implements Function2 {
    /**
     * Back takes one argument while purchasePro takes none; both are forwarded unchanged.
     */
    public final Function1 $back;
    public final int $$changed;
    public final Function0 $purchasePro;
    public final Modifier.Companion $this_SettingsAdsScreen;
    public final SettingsAdsViewModel $viewState;

    public SettingsSectionContent(Modifier.Companion modifier, SettingsAdsViewModel viewState, Function1 back, Function0 purchasePro, int i) {
        this.$this_SettingsAdsScreen = modifier;
        this.$viewState = viewState;
        this.$back = back;
        this.$purchasePro = purchasePro;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second invoke argument is ignored; the mask gets its lowest bit set before
        // updateChangedFlags.
        SettingsAdsScreen.showSettingsAds(this.$this_SettingsAdsScreen, this.$viewState, this.$back, this.$purchasePro, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
