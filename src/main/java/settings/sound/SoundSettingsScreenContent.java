/*
 * Replays soundScreen with a later composer. It carries a modifier, eleven callbacks, a
 * CoroutineAction, the SoundViewModel and the SoundUIState. soundScreen takes two change masks, so
 * both are stored and forwarded on each invocation.
 */
package settings.sound;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidx.room.coroutines.CoroutineAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.sound.SoundViewModel.SoundUIState;

public final class SoundSettingsScreenContent implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 onVolumeChange;
    public final Function1 onMuteChange;
    public final Function1 onPackChange;
    public final Function0 onPreview;
    public final Function0 onDismiss;
    public final Function1 onReset;
    public final Function1 onToggle;
    public final Function1 onSave;
    public final Function1 onDelete;
    public final Function1 onRename;
    public final Function1 onDone;
    public final CoroutineAction scope;
    public final SoundViewModel settings;
    public final SoundUIState state;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Arguments are assigned by position: three Function1 values, then two Function0 values, then
     * six more Function1 values. All of them reach soundScreen in that same order, so the compiler
     * cannot catch same-typed arguments swapped by a caller.
     */
    public SoundSettingsScreenContent(Modifier.Companion companion, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function0 function02, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function1 function18, Function1 function19, CoroutineAction coroutineAction, SoundViewModel soundViewModel, SoundUIState soundUIState, int i, int i2) {
        this.modifier = companion;
        this.onVolumeChange = function1;
        this.onMuteChange = function12;
        this.onPackChange = function13;
        this.onPreview = function0;
        this.onDismiss = function02;
        this.onReset = function14;
        this.onToggle = function15;
        this.onSave = function16;
        this.onDelete = function17;
        this.onRename = function18;
        this.onDone = function19;
        this.scope = coroutineAction;
        this.settings = soundViewModel;
        this.state = soundUIState;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 added, which forces recomposition; for example 6 becomes
        // 7.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second mask still goes through updateChangedFlags but without the OR, so its bit 0
        // stays as captured.
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        SettingsSoundKt.soundScreen(this.modifier, this.onVolumeChange, this.onMuteChange, this.onPackChange, this.onPreview, this.onDismiss, this.onReset, this.onToggle, this.onSave, this.onDelete, this.onRename, this.onDone, this.scope, this.settings, this.state, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
