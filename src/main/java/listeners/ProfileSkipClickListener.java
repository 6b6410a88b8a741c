package listeners;

import android.app.Dialog;

import nl.talririx.controllers.fragments.pro.ProOnboardingFocusModeFragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import nl.talririx.controllers.dialogs.elbenia.ElbeNiaDownloadBackgroundCompletedDialog;
import nl.talririx.controllers.dialogs.bluetooth.BluetoothDialog;
import nl.talririx.controllers.fragments.settings.general.autostart.SettingsAutostartBluetoothFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.os.Bundle;
import databinding.ParkingOnboardingViewPagerBinding;
import nl.talririx.controllers.fragments.parking.onboarding.about.ParkingOnboardingViewPagerFragment;
import onboarding.ParkingOnboardingViewModel;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import nl.talririx.R;
import a1.ViewFinder;
import androidx.lifecycle.LifecycleOwnerKt;
import onboardingpayment.SepaVerificationStart;
import nl.talririx.controllers.activities.register.RegisterActivity;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;
import nl.talririx.controllers.fragments.contacts.ContactsSettingsFragment;
import app.permissions.PermissionChecker;
import app.core.controllers.fragments.settings.SoundPackDirections;
import kotlin.Unit;
import nl.talririx.models.enums.SoundPacks;
import profileedit.CountrySelection;
import nl.talririx.features.onboarding.composables.GoogleSignInAction;

/**
 * Click listeners of the register, log-in and profile-completion steps in one class; kind
 * chooses the action:
 * 8: the edit-profile screen's country row lists the countries; the one picked is stored
 * (CountrySelection);
 * 12: the gender step's "later" skips to the photo step;
 * 13: the contacts settings' button: linked (or the permission refused before), the app's system
 * settings open (the screen redraws on return); otherwise READ_CONTACTS is asked for;
 * 14: the log-in's "no account yet" opens the register screen;
 * 16: the parking introduction pager's "continue" shows the next page; on the last page it opens
 * the register flow (ParkingRegisterActivity, as the pager's skip does, for the flow the
 * activity's ParkingOnboardingViewModel names);
 * 19: the pro onboarding's focus mode step's "automatic start" shows its autostart choice;
 * 20: the pro onboarding's app icon step's "skip" ends the onboarding;
 * 22: "complete your profile" after registering opens the first profile step;
 * 23: the register start's Google button opens Google's account chooser (request code 19943,
 * which RegisterActivity handles);
 * 17: the register payment step's SEPA choice opens the bank's verification page (SepaVerificationStart);
 * 18: the credit-card payment screen's "change payment method" opens the payment-method picker.
 * 26: the location-issues settings' battery row opens the system's battery optimization settings
 * (the general settings where a device has none).
 * 28: the sound-pack settings' Je Broer banner (its fragment) goes to that pack's buy dialog, as the
 * Brabo banner does (ElbeNiaBannerClickListener).
 * 29: the Bluetooth auto-start page's "link devices" opens its BluetoothDialog (the page is told of
 * each device switched).
 */
public final class ProfileSkipClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ProfileSkipClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 17: {
                // The register payment step's SEPA choice: the bank's verification page opens.
                Fragment fragment = (Fragment) target;
                ViewFinder.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, 0, new SepaVerificationStart(fragment.requireContext(), null), 3);
                return;
            }
            case 18:
                NavHostFragment.findNavController((Fragment) target).navigate(R.id.parkingPaymentFragment);
                return;
            case 8: {
                AccountEditProfileFragment fragment = (AccountEditProfileFragment) target;
                CountrySelection selection = new CountrySelection(fragment);
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.country)
                        .setItems(selection.labels(), selection)
                        .show();
                return;
            }
            case 12:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target), R.id.action_completeProfileGenderFragment_to_completeProfileImageFragment, null);
                return;
            case 13: {
                ContactsSettingsFragment fragment = (ContactsSettingsFragment) target;
                Activity activity = fragment.requireActivity();
                if (fragment.getViewModel().hasContactsPermission(activity)
                        || activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    fragment.permissionLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                } else {
                    PermissionChecker.INSTANCE.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS},
                            (permission, granted) -> {
                                fragment.refreshViews(activity);
                                return Unit.INSTANCE;
                            });
                }
                return;
            }
            case 14: {
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), RegisterActivity.class));
                return;
            }
            case 16: {
                ParkingOnboardingViewPagerFragment fragment = (ParkingOnboardingViewPagerFragment) target;
                ViewPager pager = ((ParkingOnboardingViewPagerBinding) fragment.getBinding()).viewPager;
                if (pager.getCurrentItem() < fragment.pages.size() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    return;
                }
                Bundle arguments = new Bundle();
                arguments.putBoolean("goToPayment", false);
                arguments.putBoolean("isEv", ((ParkingOnboardingViewModel) fragment.aboutViewModel.getValue()).isEv);
                NavHostFragment.findNavController(fragment).navigate(R.id.action_parkingOnboardingViewPagerFragment_to_parkingRegisterActivity, arguments, null);
                return;
            }
            case 19: {
                Dialog dialog = (Dialog) ((ProOnboardingFocusModeFragment) target).focusModeDialog.getValue();
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            case 20:
                ((Fragment) target).requireActivity().finish();
                return;
            case 22:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target), R.id.global_action_profile_input, null);
                return;
            case 28:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target), new SoundPackDirections(SoundPacks.JE_BROER, true, false));
                return;
            case 26: {
                Fragment fragment = (Fragment) target;
                try {
                    fragment.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                } catch (android.content.ActivityNotFoundException e) {
                    fragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
                return;
            }
            case 23: {
                Activity activity = ((Fragment) target).requireActivity();
                activity.startActivityForResult(GoogleSignInAction.Companion.signedOutClient(activity).getSignInIntent(), 19943);
                return;
            }
            case 29: {
                SettingsAutostartBluetoothFragment fragment = (SettingsAutostartBluetoothFragment) target;
                fragment.bluetoothDialog = new BluetoothDialog(fragment.requireContext(), fragment);
                fragment.bluetoothDialog.show();
                return;
            }
            case 3:
                ((ElbeNiaDownloadBackgroundCompletedDialog) target).closeTimer.cancel();
                ((ElbeNiaDownloadBackgroundCompletedDialog) target).dismissAllowingStateLoss();
                return;
            default:
                return;
        }
    }
}
