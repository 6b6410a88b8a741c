package nl.talririx.controllers.activities.roadassist;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.account.AccountManager;
import databinding.AccountChangePasswordBinding;
import databinding.ImageBinding;
import helpers.ViewPostHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.smiley.SelectSmileyActivity;
import nl.talririx.controllers.fragments.account.AccountChangePasswordFragment;
import nl.talririx.controllers.fragments.route.RouteSearchFragment;
import nl.talririx.features.onboarding.OnboardingLoginResult;
import nl.talririx.features.onboarding.OnboardingLoginStartFragment;
import nl.talririx.models.enums.AccountActionResult;

/**
 * R8-merged callback (first commit: com.google.android.material.search.g_2), told apart by kind.
 * As a bus observer: 3 (ParkingOnboardingActivity) and 5 (SelectSmileyActivity), night mode: the
 * status bar gets dark icons in day mode and light ones at night; 14 (the parking map): each location
 * fix becomes the map's current location; 15 (the route search screen): a
 * typed search text updates the result sheet. As the profile photo's receiver: 6 (the change
 * password screen, target the fragment) and 9 (the profile photo step, target its binding) show
 * the account's photo.
 * As a result callback: 24 (the onboarding log-in step): Google's account chooser closed; a chosen
 * account signs in, and once the backend accepted it the onboarding goes on; a cancelled choice
 * or a failed sign-in shows the log-in error (the Google button stops spinning).
 */
public final class BusValueAction implements Function1<Object, Unit>, ActivityResultCallback<ActivityResult>, ViewPostHelper.ProfilePhotoListener {
    public final Object target;
    public final int kind;

    public BusValueAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 3:
                ((BaseActivity) this.target).setStatusBarDarkMode(!(Boolean) value);
                return Unit.INSTANCE;
            case 5:
                ((SelectSmileyActivity) this.target).setStatusBarDarkMode(!(Boolean) value);
                return Unit.INSTANCE;
            case 14:
                ((nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment) this.target).currentLocation = (android.location.Location) value;
                return Unit.INSTANCE;
            case 15: {
                RouteSearchFragment fragment = (RouteSearchFragment) this.target;
                fragment.setSearchText((String) value);
                fragment.updateBottomSheetForSearch();
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 24: {
                OnboardingLoginStartFragment fragment = (OnboardingLoginStartFragment) this.target;
                if (result.getResultCode() != Activity.RESULT_OK) {
                    fragment.showLoginError();
                    return;
                }
                AccountManager.Companion.getInstance(fragment.requireContext()).handleGoogleSignInResult(
                        GoogleSignIn.getSignedInAccountFromIntent(result.getData()), accountResult -> {
                            if (accountResult == AccountActionResult.RESULT_OK || accountResult == AccountActionResult.RESULT_OK_CREATED) {
                                OnboardingLoginResult.goOn(fragment);
                            } else {
                                fragment.showLoginError();
                            }
                        });
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onProfilePhoto(Bitmap photo) {
        switch (this.kind) {
            case 6:
                ((AccountChangePasswordBinding) ((AccountChangePasswordFragment) this.target).getBinding()).accountChangePasswordProfile.setImageBitmap(photo);
                break;
            case 9:
                ((ImageBinding) this.target).image.setImageBitmap(photo);
                break;
        }
    }
}
