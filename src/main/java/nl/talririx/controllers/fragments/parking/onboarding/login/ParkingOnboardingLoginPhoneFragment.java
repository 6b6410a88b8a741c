/*
 * First login step: it takes a phone number, swaps the continue button and the no-account link
 * depending on whether the number passes validation, and on continue builds a FormattedPhoneNumber
 * with the country code and navigates with it under the bundle key "phoneNumber". The input is
 * pre-filled from the LoginViewModel, which is resolved against the activity's store and is shared
 * with the password screen. The no-account link goes to the initial-info destination with a flag.
 * Views come from a per-fragment cache that onDestroyView empties.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login;

import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.parking.onboarding.login.viewmodels.LoginViewModel;
import app.ui.parking.onboarding.login.viewmodels.callbacks.PhoneLifecycleCallback;
import app.ui.parking.onboarding.login.viewmodels.callbacks.PhoneNumberChangeListener;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.continuebutton.BaseInputContinueButtonFragment;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.models.data.phonenumber.FormattedPhoneNumber;
import nl.talririx.models.data.phonenumber.PhoneNumber;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import a1.ViewFinder;

public final class ParkingOnboardingLoginPhoneFragment extends BaseInputContinueButtonFragment {
    /**
     * Static, so every instance hands the same list to the input's setAllowedKeyCodes in
     * onViewCreated.
     */
    public static final List<Integer> allowedKeyCodes = CollectionsKt.listOf(new Integer[]{0, 1, 13, 12, 23});
    public HashMap _$_findViewCache;
    /**
     * Given to the input in onViewCreated and to FormattedPhoneNumber in onContinue, so both use
     * the same value; it is 0 unless set from outside this class.
     */
    public int countryCode;
    /**
     * PhoneViewModelStoreProvider returns the activity's store, so this resolves to the same store
     * the password fragment uses.
     */
    public final Lazy loginViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new PhoneViewModelStoreProvider(this), new PhoneViewModelFactoryProvider(this));

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A hit is returned at once; a miss is looked up in the root view and stored, even when null.
     * With no view yet or any more, the result is null.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public MultiButton getContinueButton() {
        return (MultiButton) _$_findCachedViewById(R.id.continueBtn);
    }

    @Override
    public NightmodeFMTextInput getTextInput() {
        return (NightmodeFMTextInput) _$_findCachedViewById(R.id.phoneNumberEditText);
    }

    @Override
    public boolean isContinueEnabled() {
        String rawNumber = ((NightmodeFMTextInput) _$_findCachedViewById(R.id.phoneNumberEditText)).getInputText();
        Intrinsics.checkNotNullParameter(rawNumber, "rawNumber");
        boolean valid = false;
        // The whole text must match the platform phone pattern before its length is checked; a
        // text that fails is invalid whatever its length.
        if (Patterns.PHONE.matcher(rawNumber).matches()) {
            Intrinsics.checkNotNullParameter(rawNumber, "rawNumber");
            // leading zeros do not count towards the minimum length
            while (StringsKt.startsWith(rawNumber, "0", false)) {
                rawNumber = rawNumber.substring(1);
                Intrinsics.checkExpressionValueIsNotNull(rawNumber, "(this as java.lang.String).substring(startIndex)");
            }
            // "0612345678" loses one zero and keeps 9 digits, so it is valid; "00612345" keeps
            // only 6 and is not.
            valid = rawNumber.length() >= 9;
        }
        // Exactly one of the continue button and the no-account link is shown, and the hidden one
        // is GONE, so it takes no space.
        if (valid) {
            MultiButton multiButton = (MultiButton) _$_findCachedViewById(R.id.continueBtn);
            Intrinsics.checkNotNullExpressionValue(multiButton, "continueBtn");
            multiButton.setVisibility(View.VISIBLE);
            TextView textView = (TextView) _$_findCachedViewById(R.id.noAccountText);
            Intrinsics.checkNotNullExpressionValue(textView, "noAccountText");
            textView.setVisibility(View.GONE);
        } else {
            MultiButton multiButton2 = (MultiButton) _$_findCachedViewById(R.id.continueBtn);
            Intrinsics.checkNotNullExpressionValue(multiButton2, "continueBtn");
            multiButton2.setVisibility(View.GONE);
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.noAccountText);
            Intrinsics.checkNotNullExpressionValue(textView2, "noAccountText");
            textView2.setVisibility(View.VISIBLE);
        }
        return valid;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_login_phone_number, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…number, container, false)");
        return inflate;
    }

    @Override
    public void onContinue() {
        // Only an attached fragment can find its navigation controller; when not added the call
        // does nothing.
        if (isAdded()) {
            // Unlike the password screen, the number is read straight from the text field here.
            PhoneNumber number = new FormattedPhoneNumber(((NightmodeFMTextInput) _$_findCachedViewById(R.id.phoneNumberEditText)).getInputText(), this.countryCode);
            Intrinsics.checkNotNullParameter(this, "$this$findNavController");
            NavController controller = NavHostFragment.findNavController(this);
            Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
            String phoneNumber = number.getPhoneNumber();
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Bundle bundle = new Bundle();
            bundle.putString("phoneNumber", phoneNumber);
            // The number is passed under the key "phoneNumber", the name the receiving destination
            // has to read.
            controller.navigate(2131361951, bundle, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        NightmodeFMTextInput nightmodeFMTextInput = (NightmodeFMTextInput) _$_findCachedViewById(R.id.phoneNumberEditText);
        // Pre-filling from the shared view model shows the number kept there when this view is
        // created again.
        nightmodeFMTextInput.setInputText(((LoginViewModel) this.loginViewModel.getValue()).phoneNumber);
        nightmodeFMTextInput.setAllowedKeyCodes(allowedKeyCodes);
        nightmodeFMTextInput.setCountryCode(this.countryCode);
        nightmodeFMTextInput.phoneNumberChangeListener = new PhoneNumberChangeListener(this);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard.
        nightmodeFMTextInput.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        setTextListener(new PhoneLifecycleCallback(this));
        ((TextView) _$_findCachedViewById(R.id.noAccountText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavController controller = NavHostFragment.findNavController(ParkingOnboardingLoginPhoneFragment.this);
                Bundle bundle = new Bundle();
                // The destination gets a boolean under "goToScreenTwo" set to true.
                bundle.putBoolean("goToScreenTwo", true);
                controller.navigate(R.id.action_phoneNumberFragment_to_initialInfoFragment, bundle, null);
            }
        });
    }
}
