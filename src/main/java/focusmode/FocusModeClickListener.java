package focusmode;

import nl.talririx.controllers.fragments.settings.audio.ForceStreamClickListener;
import nl.talririx.controllers.fragments.settings.general.autostart.AutoCloseClickListener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.core.AppPrefs;
import app.util.NavControllerKt;
import app.notification.PreferenceKeys;
import bindings.SettingsFocusModeBinding;
import soundpacks.ElbeNiaActionListener;
import databinding.ReportContentBinding;
import nl.talririx.R;
import nl.talririx.features.parking.views.fragments.ParkingZoneLicensePlateBottomSheetFragment;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 24: the search bar's
 * clear button (SearchLayout) empties the search text; the text watcher then swaps the buttons and
 * hands the empty text to the search callback. Kind 18: the onboarding privacy step's "continue"
 * (its context and fragment) stores that the privacy policy is accepted, as the landing screen's
 * privacy sheet does, and goes on to the location step. Kind 19: the parking zone sheet's start
 * button (its fragment and context) starts a session in the sheet's zone with the chosen plate;
 * taps are ignored until both are set. Kind 0: the audio stream page's media row (its layout and
 * fragment) forces the media stream (ForceStreamClickListener mode 1). Kind 3: the focus-mode
 * settings' activate switch (its context and binding) stores the switch's new state as the focus
 * mode setting, as the Compose focus-mode screen does. Kind 2: the auto-start settings' closed
 * notification switch (its layout and fragment) hands on to AutoCloseClickListener 1. The other kinds its callers name belong to screens
 * nothing creates (left out in sources.txt). The two-argument form (kind -1): the sound-pack
 * settings' spoken-warnings download row (its pack and row) opens the pack's download dialog.
 */
public final class FocusModeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public FocusModeClickListener(Object pack, Object row) {
        this(-1, pack, row);
    }

    public FocusModeClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case -1:
                new ElbeNiaActionListener(first, second, 1).onClick(view);
                return;
            case 24:
                ((ReportContentBinding) first).editText.setText("");
                return;
            case 18:
                AppPrefs.INSTANCE.getNewPolicyAccepted().putBoolean((Context) first, true);
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) second), R.id.onboardingLightLocationFragment, null);
                return;
            case 19: {
                ParkingZoneLicensePlateBottomSheetFragment sheet = (ParkingZoneLicensePlateBottomSheetFragment) first;
                if (sheet.location != null && sheet.licensePlate != null) {
                    ParkingZoneLicensePlateBottomSheetFragment.startParkingSession(sheet, (Context) second, sheet.location, sheet.licensePlate);
                }
                return;
            }
            case 0:
                new ForceStreamClickListener(1, first, second, null).onClick(view);
                return;
            case 2:
                new AutoCloseClickListener(1, first, second).onClick(view);
                return;
            case 3:
                PreferenceKeys.hudActivated.putBoolean((Context) first, ((SettingsFocusModeBinding) second).focusModeActivate.switchOnOff.isChecked());
                return;
            default:
                return;
        }
    }
}
