/*
 * Takes the phone number for a password reset and asks for a reset code to be sent. The number and
 * country code live in a ParkingOnboardingViewModel kept in the activity's store, while a
 * ForgotPasswordViewModel kept in this fragment's own store runs the send request and exposes
 * resetCodeLiveData. onViewCreated wires the input and observes that live data through a
 * PhoneNumberObserver. onResume validates the stored number, which also enables or disables the
 * continue button. sendResetCode shows the button's loading state and then launches
 * SendResetCodeCoroutine with the stored number and country code.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import a1.ViewFinder;

import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import androidx.lifecycle.ViewModelKt;

import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import ui.ViewAnimationUtils;

import kotlin.text.StringsKt;

import base.BaseFragment;

import java.util.List;

import databinding.ParkingOnboardingForgotPasswordPhoneNumberBinding;

import kotlin.Lazy;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import onboarding.ParkingOnboardingViewModel;

import passwordreset.ForgotPasswordViewModel;
import passwordreset.SendResetCodeCoroutine;

import phoneinput.PhoneNumberInputListener;
import phoneinput.PhoneNumberObserver;
import phoneinput.PhoneNumberTextWatcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ParkingOnboardingForgotPasswordPhoneNumberFragment extends BaseFragment {

    /**
     * Shared by every instance and passed unchanged to the phone input on each view creation.
     */
    public static final List<Integer> ALLOWED_KEY_CODES = CollectionsKt.listOf(new Integer[]{0, 1, 13, 12, 23});

    /**
     * All three getters point at the activity, so any fragment of the same activity that requests
     * this class from the activity store gets this same instance and sees the same number and
     * country code.
     */
    public final ViewModelLazy phoneNumberViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingOnboardingViewModel.class), new ViewModelStoreGetter(this), new CreationExtrasGetter(this), new ViewModelFactoryGetter(this));

    /**
     * Assigned in the constructor because its getters need the shared owner lazy built there.
     */
    public final ViewModelLazy forgotPasswordViewModel;

    public ParkingOnboardingForgotPasswordPhoneNumberFragment() {
        // The owner getter returns this fragment, so the reset view model lives in the fragment's
        // own store and is cleared with it.
        FragmentOwnerGetter ownerGetter = new FragmentOwnerGetter(this);
        // One shared owner lazy for the store, the creation extras and the factory
        Lazy ownerLazy = LazyKt.lazy(new OwnerStoreOwnerGetter(ownerGetter));
        forgotPasswordViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ForgotPasswordViewModel.class), new OwnerViewModelStoreGetter(ownerLazy), new OwnerCreationExtrasGetter(ownerLazy), new OwnerViewModelFactoryGetter(this, ownerLazy));
    }

    /**
     * Inflates the layout without a parent and checks the required children in order; id is
     * updated before each lookup, so a failed lookup names the view that was missing. The header
     * and image are only checked for presence and are not kept in the binding.
     */
    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.fragment_parking_onboarding_forgot_password_phonenumber, null, false);
        int id = R.id.continueBtn;
        MultiButton button = (MultiButton) ViewFinder.findChildViewById(view, R.id.continueBtn);
        if (button != null) {
            id = R.id.loginHeader;
            if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.loginHeader) != null) {
                id = R.id.parkingImage;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.parkingImage) != null) {
                    id = R.id.phoneNumberEditText;
                    NightmodeFMTextInput input = (NightmodeFMTextInput) ViewFinder.findChildViewById(view, R.id.phoneNumberEditText);
                    if (input != null) {
                        return new ParkingOnboardingForgotPasswordPhoneNumberBinding((NightmodeConstraintLayout) view, button, input);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's ID. For example, a
        // missing parkingImage yields its resource name in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns null instead of throwing while no binding exists.
     */
    @Override
    public final MultiButton getContinueButton() {
        ParkingOnboardingForgotPasswordPhoneNumberBinding binding = (ParkingOnboardingForgotPasswordPhoneNumberBinding) getBinding();
        return binding != null ? binding.continueButton : null;
    }

    @Override
    public final NightmodeFMTextInput getPhoneNumberInput() {
        ParkingOnboardingForgotPasswordPhoneNumberBinding binding = (ParkingOnboardingForgotPasswordPhoneNumberBinding) getBinding();
        return binding != null ? binding.phoneNumberInput : null;
    }

    /**
     * Lets the base class run first and then returns the root of the binding it holds; if
     * getBinding gives null, the fragment has no view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, group, bundle);
        ParkingOnboardingForgotPasswordPhoneNumberBinding binding = (ParkingOnboardingForgotPasswordPhoneNumberBinding) getBinding();
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ParkingOnboardingForgotPasswordPhoneNumberBinding binding = (ParkingOnboardingForgotPasswordPhoneNumberBinding) getBinding();
        if (binding != null) {
            textWatcher = new PhoneNumberTextWatcher(this);
            NightmodeFMTextInput phoneNumberInput = binding.phoneNumberInput;
            // Restores the number and country code from the activity-scoped view model, so a
            // re-created view shows what was entered before.
            phoneNumberInput.setInputText(getPhoneNumberViewModel().phoneNumber);
            phoneNumberInput.setAllowedKeyCodes(ALLOWED_KEY_CODES);
            phoneNumberInput.setCountryCode(getPhoneNumberViewModel().countryCode);
            phoneNumberInput.phoneNumberChangeListener = new PhoneNumberInputListener(this);
            // Limits the inner edit text to numeric input.
            phoneNumberInput.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        ParkingOnboardingForgotPasswordPhoneNumberBinding binding2 = (ParkingOnboardingForgotPasswordPhoneNumberBinding) getBinding();
        // The view lifecycle owner removes this observer when the view is destroyed, so each new
        // view registers one observer and none pile up.
        if (binding2 != null) {
            ((ForgotPasswordViewModel) this.forgotPasswordViewModel.getValue()).resetCodeLiveData.observe(getViewLifecycleOwner(), new PhoneNumberObserver<>(this, binding2));
        }
    }

    /**
     * Runs on every resume so the button state matches the stored number even before any text
     * change; the returned boolean is ignored.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isPhoneNumberValid();
    }

    @Override
    public final void sendResetCode() {
        // Does nothing once the fragment is detached.
        if (isAdded()) {
            ParkingOnboardingForgotPasswordPhoneNumberBinding binding = (ParkingOnboardingForgotPasswordPhoneNumberBinding) getBinding();
            if (binding != null) {
                MultiButton continueButton = binding.continueButton;
                if (continueButton != null) {
                    continueButton.showLoading();
                }
            }
            ForgotPasswordViewModel value = (ForgotPasswordViewModel) this.forgotPasswordViewModel.getValue();
            // Number and country code are read at call time from the activity-scoped view model,
            // so they must already hold the latest input.
            final String phoneNumber = getPhoneNumberViewModel().phoneNumber;
            final int countryCode = getPhoneNumberViewModel().countryCode;
            value.getClass();
            Intrinsics.checkNotNullParameter(phoneNumber, "nonFormattedPhoneNumber");
            // Started through ViewFinder.launch on the reset view model's viewModelScope, which
            // ties the request to that view model rather than to the view.
            ViewFinder.launch(ViewModelKt.getViewModelScope(value), null, 0, new SendResetCodeCoroutine(value, phoneNumber, countryCode, null), 3);
        }
    }

    /**
     * A number is valid when it matches Patterns.PHONE and is at least 9 characters long once
     * leading zeros are stripped. For example, "0612345678" matches, becomes "612345678" (9
     * characters) and passes, while "00612345" becomes "612345" and fails. An empty string fails
     * the pattern, and an all-zero number is stripped to nothing and fails.
     */
    @Override
    public final boolean isPhoneNumberValid() {
        String phoneNumber = getPhoneNumberViewModel().phoneNumber;
        boolean matches = Patterns.PHONE.matcher(phoneNumber).matches();
        boolean z = false;
        if (matches) {
            // Leading zeros do not count towards the minimum length
            while (StringsKt.startsWith(phoneNumber, "0", false)) {
                phoneNumber = phoneNumber.substring(1);
                Intrinsics.checkNotNullExpressionValue(phoneNumber, "this as java.lang.String).substring(startIndex)");
            }
            // Length counts every remaining character, including any spaces, dashes or dots that
            // Patterns.PHONE accepts.
            if (phoneNumber.length() >= 9) {
                z = true;
            }
        }
        ParkingOnboardingForgotPasswordPhoneNumberBinding binding = (ParkingOnboardingForgotPasswordPhoneNumberBinding) getBinding();
        if (binding != null) {
            MultiButton multiButton = binding.continueButton;
            if (multiButton != null) {
                // Set on every check, so an invalid number disables the button as well.
                ViewAnimationUtils.setEnabledState(multiButton, z, true);
            }
        }
        return z;
    }

    /**
     * Reading the lazy creates or fetches the activity-scoped view model; its getters call
     * requireActivity, so this must run while the fragment is attached.
     */
    public final ParkingOnboardingViewModel getPhoneNumberViewModel() {
        return (ParkingOnboardingViewModel) this.phoneNumberViewModel.getValue();
    }
}
