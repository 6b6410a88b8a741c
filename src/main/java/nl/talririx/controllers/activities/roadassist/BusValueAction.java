package nl.talririx.controllers.activities.roadassist;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.account.AccountManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.activities.smiley.SelectSmileyActivity;
import nl.talririx.controllers.fragments.route.RouteSearchFragment;
import nl.talririx.features.onboarding.OnboardingLoginResult;
import nl.talririx.features.onboarding.OnboardingLoginStartFragment;
import nl.talririx.models.enums.AccountActionResult;

/**
 * R8-merged observer of the app's buses (first commit: com.google.android.material.search.g_2),
 * told apart by kind: 5 (night mode, target the SelectSmileyActivity): the status bar gets dark
 * icons in day mode and light ones at night; 15 (target the route search screen): a typed search
 * text updates the result sheet.
 * As a result callback: 24 (the onboarding log-in step): Google's account chooser closed; a chosen
 * account signs in, and once the backend accepted it the onboarding goes on; a cancelled choice
 * or a failed sign-in shows the log-in error (the Google button stops spinning).
 */
public final class BusValueAction implements Function1<Object, Unit>, ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public BusValueAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 5:
                ((SelectSmileyActivity) this.target).setStatusBarDarkMode(!(Boolean) value);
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
}
