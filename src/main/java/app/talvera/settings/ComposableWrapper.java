/*
 * Restart lambda for one of two composables, chosen by kind: kind 0 re-calls
 * DeviceTypeBottomSheet, and any other kind re-calls SpokenWarningsAndInstructions. The four
 * stored arguments are passed back in the same order with the stored changed flags, so a
 * recomposition repeats the original call.
 */
package app.talvera.settings;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import nl.talririx.features.talvera.model.TripHistoryDeviceType;

import app.elbenia.ElbeNiaDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import settings.sound.SettingsSpeechAndSoundPacksKt;
import settings.sound.SpeechAndSoundPacksViewModel;

public final class ComposableWrapper implements Function2 {
    public final Object firstArg;
    public final Object fourthArg;
    public final int kind;
    /**
     * Compose changed mask captured from the original call; the Integer passed to invoke is read
     * but ignored.
     */
    public final int changedFlags;
    public final Object secondArg;
    public final Object thirdArg;

    public ComposableWrapper(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int changedFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (this.kind == 0) {
            Composer composer = (Composer) obj;
            ((Integer) obj2).intValue();
            // ORing in 1 sets the lowest bit of the mask. For example, 2 becomes 3, which no
            // longer passes a (changed & 3) == 2 skip test like the one in TalveRaComposables.
            TripHistoryDeviceTypeSheetKt.DeviceTypeBottomSheet((Function0) this.firstArg, (TripHistoryDeviceType) this.secondArg, (Function1) this.thirdArg, (SheetState) this.fourthArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        } else {
            Composer composer2 = (Composer) obj;
            ((Integer) obj2).getClass();
            SettingsSpeechAndSoundPacksKt.SpokenWarningsAndInstructions((Modifier) this.firstArg, (SpeechAndSoundPacksViewModel.SpeechAndSoundPacksUIState) this.secondArg, (SpeechAndSoundPacksViewModel) this.thirdArg, (ElbeNiaDialogViewModel) this.fourthArg, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        }
        return Unit.INSTANCE;
    }
}
