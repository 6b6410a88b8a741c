/*
 * Replays one of two composable calls with a new composer, chosen by kind, which each constructor
 * fixes. Kind 0 replays deviceVolume with a sound UI state and a sound view model. Kind 1 replays
 * the license plate management bottom sheet with a callback and its view model. The shared content
 * and state fields hold whatever objects the chosen constructor received, and invoke casts them
 * back according to kind.
 */
package settings.sound;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import app.features.shared.LicensePlateManagementViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import parking.licenseplate.bottomsheet.LicensePlateManagementBottomSheetKt;
import settings.sound.SoundViewModel.SoundUIState;

public final class DelegatingComposable implements Function2 {
    public final int kind;
    public final Modifier.Companion modifier;
    public final Object content;
    public final ViewModel state;
    public final int changedFlags;

    public DelegatingComposable(Modifier.Companion companion, SoundUIState soundUIState, SoundViewModel soundViewModel, int i) {
        this.kind = 0;
        this.modifier = companion;
        this.content = soundUIState;
        this.state = soundViewModel;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Any kind other than 0 falls to the bottom sheet branch; its casts hold only because the
        // second constructor stores a Function0 and a LicensePlateManagementViewModel.
        switch (i) {
            case 0:
                // OR-ing in 1 marks the replayed call as forced, so stored flags of 4 become 5 and
                // it recomposes instead of skipping.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsSoundKt.deviceVolume(this.modifier, (SoundUIState) this.content, (SoundViewModel) this.state, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LicensePlateManagementBottomSheetKt.LicensePlateManagementBottomSheet((Function0) this.content, this.modifier, (LicensePlateManagementViewModel) this.state, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public DelegatingComposable(Function0 function0, Modifier.Companion companion, LicensePlateManagementViewModel licensePlateManagementViewModel, int i) {
        this.kind = 1;
        this.content = function0;
        this.modifier = companion;
        this.state = licensePlateManagementViewModel;
        this.changedFlags = i;
    }
}
