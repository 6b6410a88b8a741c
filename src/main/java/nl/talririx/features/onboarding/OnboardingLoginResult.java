package nl.talririx.features.onboarding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;

/**
 * R8-merged result callback (first commit: androidx.car.app.d), told apart by kind. Kind 21: the
 * log-in screen that the onboarding log-in step opened has closed; when the user is logged in
 * (RESULT_OK) the step goes on to the finish step after its short delay, otherwise it stays.
 */
public final class OnboardingLoginResult implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public OnboardingLoginResult(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The log-in step is done (logged in, signed up or signed in with Google): after the step's
     * short delay the onboarding goes on to the finish step, if the step is still shown.
     */
    public static void goOn(OnboardingLoginStartFragment fragment) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fragment.isAdded()) {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.onboardingLightFinishFragment, null);
            }
        }, fragment.delayMillis);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 21: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    goOn((OnboardingLoginStartFragment) target);
                }
                return;
            }
            default:
                throw new IllegalStateException("OnboardingLoginResult kind " + kind);
        }
    }
}
