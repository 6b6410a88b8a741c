/*
 * Re-invokes SettingsWarningsSpeedCheckKt.SettingWarningSpeedCheckContent with twelve values
 * captured at construction whenever Compose calls this Function2 with a Composer. The values are a
 * Modifier, six Function1 callbacks, a Function0, a ScrollState, a Function2, a
 * SpeedCheckWarningUiState and a boolean. Two change-flag words travel with them and are adjusted
 * separately before each call. Invoking the object composes nothing itself; it only forwards its
 * fields and returns Unit.
 */
package draneza;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignalFilterRenderer implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final WarningsSettingsViewModel.SpeedCheckWarningUiState bottomSheetContent;
    public final Function1 currentItem;
    public final Function1 isNotificationSettingActive;
    public final Modifier modifier;
    public final Function1 onClick;
    public final Function1 onClickItem;
    public final Function1 onClickTab;
    public final Function1 onClickSort;
    public final Function0 isSpeedCameraSettingActive;
    public final ScrollState onCollapse;
    public final Function2 isSpeedCheckSettingActive;
    public final boolean isSpeedCompareSettingActive;

    /**
     * Each parameter is stored in one field and later passed to SettingWarningSpeedCheckContent in
     * the same position it has here. Reordering the parameters therefore changes which value lands
     * in each slot of the call. The two trailing ints are the change-flag words.
     */
    public SignalFilterRenderer(Modifier modifier, Function1 function0, Function1 function02, Function1 function03, Function1 function1, Function1 function12, Function1 function13, Function0 coroutineAction, ScrollState scrollState, Function2 function2, WarningsSettingsViewModel.SpeedCheckWarningUiState speedCheckWarningUiState, boolean z, int i, int i2) {
        this.modifier = modifier;
        this.onClick = function0;
        this.onClickTab = function02;
        this.onClickItem = function03;
        this.onClickSort = function1;
        this.currentItem = function12;
        this.isNotificationSettingActive = function13;
        this.isSpeedCameraSettingActive = coroutineAction;
        this.onCollapse = scrollState;
        this.isSpeedCheckSettingActive = function2;
        this.bottomSheetContent = speedCheckWarningUiState;
        this.isSpeedCompareSettingActive = z;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is only null-checked through getClass on the next line; its
        // value plays no part in the call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word gets bit 0 OR'd in. The second word, $$changed1, goes through
        // updateChangedFlags exactly as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        Function0 coroutineAction = this.isSpeedCameraSettingActive;
        ScrollState scrollState = this.onCollapse;
        WarningsSettingsViewModel.SpeedCheckWarningUiState speedCheckWarningUiState = this.bottomSheetContent;
        boolean z = this.isSpeedCompareSettingActive;
        // Arguments follow constructor order, with the Composer and both adjusted flag words last.
        // Whatever the composable does, Unit is returned.
        SettingsWarningsSpeedCheckKt.SettingWarningSpeedCheckContent(this.modifier, this.onClick, this.onClickTab, this.onClickItem, this.onClickSort, this.currentItem, this.isNotificationSettingActive, coroutineAction, scrollState, this.isSpeedCheckSettingActive, speedCheckWarningUiState, z, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
