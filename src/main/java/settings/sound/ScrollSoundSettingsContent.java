/*
 * Replays advancedOptions with a later composer, forwarding the captured modifier, ScrollState,
 * SoundUIState, SoundViewModel and change callback. Because the ScrollState object is held here,
 * every replay reuses the same instance and its scroll position rather than a new one.
 */
package settings.sound;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.sound.SoundViewModel.SoundUIState;

public final class ScrollSoundSettingsContent implements Function2 {
    public final Modifier.Companion modifier;
    public final ScrollState scrollState;
    public final SoundUIState state;
    public final SoundViewModel settings;
    public final Function1 onChange;
    public final int changedFlags;

    public ScrollSoundSettingsContent(Modifier.Companion modifier, ScrollState scrollState, SoundUIState soundUIState, SoundViewModel soundViewModel, Function1 function1, int i) {
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.state = soundUIState;
        this.settings = soundViewModel;
        this.onChange = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The OR with 1 sets the force bit, so a captured mask of 0 arrives as 1 and
        // advancedOptions recomposes instead of skipping.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsSoundKt.advancedOptions(this.modifier, this.scrollState, this.state, this.settings, this.onChange, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
