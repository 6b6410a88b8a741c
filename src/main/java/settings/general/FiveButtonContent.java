/*
 * Restart callback that re-runs SettingsDrive with the modifier, two flags, five Function0
 * callbacks and the saved changed flags, so that block can recompose on its own.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FiveButtonContent implements Function2 {
    public final int changedFlags;
    public final boolean dialogs;
    public final Function0 enabled;
    /**
     * modifier and dialogs hold the first and second boolean given to the constructor, in that
     * order.
     */
    public final boolean modifier;
    public final Modifier.Companion onChange;
    public final Function0 onClick;
    public final Function0 onClickFourth;
    public final Function0 onClickSecond;
    public final Function0 onClickThird;

    public FiveButtonContent(Modifier.Companion companion, boolean firstFlag, boolean secondFlag, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.onChange = companion;
        this.modifier = firstFlag;
        this.dialogs = secondFlag;
        this.onClick = function0;
        this.enabled = function02;
        this.onClickSecond = function03;
        this.onClickThird = function04;
        this.onClickFourth = function05;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The five callbacks go in as onClick, enabled, onClickSecond, onClickThird and
        // onClickFourth, matching the constructor's function0 to function05. The saved flags get
        // the low bit set to force the call.
        SettingsContentKt.SettingsDrive(this.onChange, this.modifier, this.dialogs, this.onClick, this.enabled, this.onClickSecond, this.onClickThird, this.onClickFourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
