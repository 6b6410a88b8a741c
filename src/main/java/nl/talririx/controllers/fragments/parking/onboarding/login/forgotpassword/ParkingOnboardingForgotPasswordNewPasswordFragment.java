/*
 * Screen where the user sets a new password after forgetting the old one. It inflates its layout
 * into a binding and sets a strength progress bar. It hides the continue button until the input
 * reaches five characters. On submit it launches a reset task in a fragment-scoped view model,
 * using the phone number, country code and verification code held in an activity-scoped onboarding
 * view model. The reset state is observed for the view's lifetime, and every helper first checks
 * that a binding exists, because the binding accessors can return null.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import com.nulabinc.zxcvbn.Zxcvbn;

import base.BaseFragment;

import databinding.ParkingOnboardingNewPasswordBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import onboarding.ParkingOnboardingViewModel;

import resetpassword.ParkingOnboardingForgotPasswordViewModel;
import resetpassword.ResetPasswordTask;

import androidx.lifecycle.ViewModelKt;
import kotlin.LazyKt;

import newpassword.NewPasswordObserver;
import newpassword.NewPasswordWatcher;

public final class ParkingOnboardingForgotPasswordNewPasswordFragment extends BaseFragment {
    /**
     * Zxcvbn strength estimator, created with the fragment and held for its whole lifetime.
     */
    public final Zxcvbn passwordStrengthChecker;
    /**
     * Activity-scoped through the $a, $b and $c suppliers, so it lives as long as the host
     * activity; submitNewPassword reads the phone number, country code and verification code from
     * it.
     */
    public final ViewModelLazy phoneVerificationViewModel;
    /**
     * Fragment-scoped: its store comes from this fragment through $d, $e and the shared Lazy. It
     * supplies resetPasswordState and runs the reset task.
     */
    public final ViewModelLazy newPasswordViewModel;

    public ParkingOnboardingForgotPasswordNewPasswordFragment() {
        this.passwordStrengthChecker = new Zxcvbn();
        ParkingOnboardingForgotPasswordNewPasswordFragment$d function;
        function = new ParkingOnboardingForgotPasswordNewPasswordFragment$d(this);
        // A single Lazy owner is passed to the store, extras and factory suppliers, so all three
        // resolve to the same ViewModelStoreOwner. It is forced only when the view model is first
        // read.
        final Lazy owner = LazyKt.lazy(new ParkingOnboardingForgotPasswordNewPasswordFragment$e(function));
        this.newPasswordViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingOnboardingForgotPasswordViewModel.class), new ParkingOnboardingForgotPasswordNewPasswordFragment$f(owner), new ParkingOnboardingForgotPasswordNewPasswordFragment$g(owner), new ParkingOnboardingForgotPasswordNewPasswordFragment$h(this, owner));
        // The activity-based suppliers call requireActivity only when ViewModelLazy first creates
        // the view model, so reading it before the fragment is attached throws.
        this.phoneVerificationViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingOnboardingViewModel.class), new ParkingOnboardingForgotPasswordNewPasswordFragment$a(this), new ParkingOnboardingForgotPasswordNewPasswordFragment$b(this), new ParkingOnboardingForgotPasswordNewPasswordFragment$c(this));
    }

    /**
     * Static entry point for setting the strength bar. For example, a progress of 3 sets the bar
     * to 3, and -1 sets it to 0.
     */
    public static final void access$updateProgressBar(final ParkingOnboardingForgotPasswordNewPasswordFragment $this, int progress) {
        final ProgressBar progressBar;
        final ParkingOnboardingNewPasswordBinding binding = (ParkingOnboardingNewPasswordBinding)$this.getBinding();
        if (binding == null) {
            progressBar = null;
        }
        else {
            progressBar = binding.pwProgressBar;
        }
        // With no binding, progressBar stays null, so a call that arrives when there is no view is
        // skipped.
        if (progressBar != null) {
            // -1 means no strength score yet
            progressBar.setProgress((int)((progress == -1) ? 0 : progress));
        }
    }

    /**
     * Inflates the layout without attaching it to a parent, then looks up each required view in a
     * fixed order. id is updated before each lookup, so the exception names the first view that is
     * missing. parkingImage and passwordHeader are only checked for presence and are not kept in
     * the binding.
     */
    @Override
    public ViewBinding setBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter((Object)layoutInflater, "layoutInflater");
        final View inflate = layoutInflater.inflate(R.layout.fragment_parking_onboarding_forgot_password_new_password, (ViewGroup)null, false);
        int id = R.id.continueBtn;
        final MultiButton button = (MultiButton)ViewFinder.findViewById(inflate, R.id.continueBtn);
        if (button != null) {
            id = R.id.minimalCharactersText;
            final NightmodeTextView nightmodeTextView = (NightmodeTextView)ViewFinder.findViewById(inflate, R.id.minimalCharactersText);
            if (nightmodeTextView != null) {
                id = R.id.parkingImage;
                if ((ImageView)ViewFinder.findViewById(inflate, R.id.parkingImage) != null) {
                    id = R.id.passwordEditText;
                    final NightmodeFMTextInput nightmodeFMTextInput = (NightmodeFMTextInput)ViewFinder.findViewById(inflate, R.id.passwordEditText);
                    if (nightmodeFMTextInput != null) {
                        id = R.id.passwordHeader;
                        if ((NightmodeTextView)ViewFinder.findViewById(inflate, R.id.passwordHeader) != null) {
                            id = R.id.pwProgressBar;
                            final ProgressBar progressBar = (ProgressBar)ViewFinder.findViewById(inflate, R.id.pwProgressBar);
                            if (progressBar != null) {
                                return new ParkingOnboardingNewPasswordBinding((NightmodeConstraintLayout)inflate, button, nightmodeTextView, nightmodeFMTextInput, progressBar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the layout lacks
        // pwProgressBar, the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Returns null while no binding exists, so callers must check the result before using it.
     */
    @Override
    public MultiButton getContinueButton() {
        final MultiButton button = null;
        final ParkingOnboardingNewPasswordBinding binding = (ParkingOnboardingNewPasswordBinding)this.getBinding();
        if (binding != null) {
            return binding.continueBtn;
        }
        return button;
    }

    @Override
    public NightmodeFMTextInput getPasswordInput() {
        final NightmodeFMTextInput nightmodeFMTextInput = null;
        final ParkingOnboardingNewPasswordBinding binding = (ParkingOnboardingNewPasswordBinding)this.getBinding();
        NightmodeFMTextInput input = nightmodeFMTextInput;
        if (binding != null) {
            input = binding.passwordEditText;
        }
        return input;
    }

    /**
     * The view returned is the root of the binding read after super.onCreateView. If no binding
     * was stored, the fragment returns null and has no view.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        final ParkingOnboardingNewPasswordBinding binding = (ParkingOnboardingNewPasswordBinding)this.getBinding();
        if (binding != null) {
            return (View)binding.rootView;
        }
        return null;
    }

    /**
     * resetPasswordState is observed with the view lifecycle owner rather than the fragment, so
     * updates stop when the view is destroyed and a recreated view gets a single new observer.
     */
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)view, "view");
        super.onViewCreated(view, bundle);
        final LiveData resetPasswordState = ((ParkingOnboardingForgotPasswordViewModel)this.newPasswordViewModel.getValue()).resetPasswordState;
        final LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        resetPasswordState.observe(viewLifecycleOwner, new NewPasswordObserver<>(this));
        this.passwordWatcher = new NewPasswordWatcher(this);
    }

    /**
     * Puts the continue button into its loading state, then launches ResetPasswordTask in the view
     * model's viewModelScope, so the request is tied to that view model's lifetime. It does
     * nothing when there is no binding.
     */
    @Override
    public final void submitNewPassword() {
        final ParkingOnboardingNewPasswordBinding binding = (ParkingOnboardingNewPasswordBinding)this.getBinding();
        if (binding == null) {
            return;
        }
        binding.continueBtn.showLoading();
        final ParkingOnboardingForgotPasswordViewModel parkingOnboardingForgotPasswordViewModel = (ParkingOnboardingForgotPasswordViewModel)this.newPasswordViewModel.getValue();
        binding.passwordEditText.getInputText();
        final ParkingOnboardingForgotPasswordViewModel parkingOnboardingForgotPasswordViewModel2 = (ParkingOnboardingForgotPasswordViewModel)this.newPasswordViewModel.getValue();
        final String phoneNumber = ((ParkingOnboardingViewModel)this.phoneVerificationViewModel.getValue()).phoneNumber;
        final int countryCode = ((ParkingOnboardingViewModel)this.phoneVerificationViewModel.getValue()).countryCode;
        final ParkingOnboardingViewModel parkingOnboardingViewModel = (ParkingOnboardingViewModel)this.phoneVerificationViewModel.getValue();
        String code;
        // If reading the verification code throws, "0" is sent instead so that the task still
        // starts.
        try {
            code = parkingOnboardingViewModel.verificationCode;
        }
        catch (Exception ex) {
            code = "0";
        }
        parkingOnboardingForgotPasswordViewModel2.getClass();
        // A null phone number or code fails these checks with an exception before any coroutine is
        // launched.
        Intrinsics.checkNotNullParameter((Object)phoneNumber, "nonFormattedPhoneNumber");
        Intrinsics.checkNotNullParameter((Object)code, "verificationCode");
        ViewFinder.launch(ViewModelKt.getViewModelScope(parkingOnboardingForgotPasswordViewModel2), null, 0, new ResetPasswordTask(parkingOnboardingForgotPasswordViewModel2, phoneNumber, countryCode, code, null), 3);
    }

    /**
     * The minimum length is 5. "abcd" (4 characters) shows the minimal-characters hint, hides the
     * continue button and returns false; "abcde" (5 characters) hides the hint, shows the button
     * and returns true. INVISIBLE keeps each view's space, so the layout doesn't shift. With no
     * binding it returns false and touches no views.
     */
    @Override
    public final boolean validatePasswordLength() {
        final ParkingOnboardingNewPasswordBinding binding = (ParkingOnboardingNewPasswordBinding)this.getBinding();
        if (binding != null) {
            if (binding.passwordEditText.getInputText().length() >= 5) {
                binding.minimalCharactersText.setVisibility(View.INVISIBLE);
                binding.continueBtn.setVisibility(View.VISIBLE);
                return true;
            }
            binding.minimalCharactersText.setVisibility(View.VISIBLE);
            binding.continueBtn.setVisibility(View.INVISIBLE);
        }
        return false;
    }
}
