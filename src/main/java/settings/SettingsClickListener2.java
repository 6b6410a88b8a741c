package settings;

import nl.talririx.controllers.fragments.settings.general.autostart.InfoClickListener;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import androidx.lifecycle.LifecycleOwnerKt;
import app.preferences2.PreferenceExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle.SlowMovingVehicleWarningSettingsFragment;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import databinding.SoundPackFragmentBinding;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.ElbeNiaBannerClickListener;
import nl.talririx.controllers.fragments.settings.general.SettingsElbeNiaFragment;
import nl.talririx.features.fleet.onboarding.FleetEnterCodeFragment;
import nl.talririx.features.invite.InviteFriendsFragment;
import nl.talririx.models.data.invite.InviteDetails;
import nl.talririx.features.bledevices.views.fragments.WarningsFragment;

/**
 * Click listeners in one class; kind chooses the action:
 * 6: the smiley speed step's OK button goes back;
 * 21: the fleet enter-code step's finish button checks the entered invite code;
 * 23: the friend-code tab's code copies the user's friend code to the clipboard (nothing before the
 * invite details have loaded);
 * 17: the device warnings screen's incident button plays that warning on the device;
 * 24: the onboarding log-in step's skip goes to the finish step;
 * 26: the parking sign-up's end screen (ParkingEndActivity) closes;
 * 2: the slow-moving-vehicle settings' sound row (its fragment) flips the stored warning-sound setting;
 * 1: the auto-start settings' motion row (its fragment) opens its page (InfoClickListener 2);
 * 16: the second device generation's battery screen: its battery saving row opens the phone's
 * battery optimisation settings;
 * 0: the sound-pack settings' Brabo banner (its fragment) hands on to ElbeNiaBannerClickListener.
 */
public final class SettingsClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SettingsClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                SlowMovingVehicleWarningSettingsFragment fragment = (SlowMovingVehicleWarningSettingsFragment) target;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> PreferenceExtensionsKt.toggleValue(fragment.getViewModel().dependencies.soundEnabled, continuation));
                return;
            }
            case 1:
                new InfoClickListener(2, target).onClick(view);
                return;
            case 0:
                new ElbeNiaBannerClickListener(((SoundPackFragmentBinding) ((SettingsElbeNiaFragment) target).getBinding()).braboBanner).onClick(view);
                return;
            case 6:
                NavHostFragment.findNavController((Fragment) target).navigateUp();
                return;
            case 26:
                ((android.app.Activity) target).finish();
                return;
            case 17: {
                WarningsFragment fragment = (WarningsFragment) target;
                fragment.getViewModel().playIncident(fragment.requireContext());
                return;
            }
            case 16:
                ((Fragment) target).startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                return;
            case 21:
                ((FleetEnterCodeFragment) target).getViewModel().checkInviteCode();
                return;
            case 23: {
                InviteDetails details = ((InviteFriendsFragment) target).getViewModel().inviteDetails.getValue();
                if (details == null) {
                    return;
                }
                Context context = view.getContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("FriendCode", details.getCode()));
                    Toast.makeText(context, R.string.friend_code_copied, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 24:
                // The onboarding log-in step's "skip" goes on to the finish step without logging in.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target), R.id.onboardingLightFinishFragment, null);
                return;
            default:
                return;
        }
    }
}
