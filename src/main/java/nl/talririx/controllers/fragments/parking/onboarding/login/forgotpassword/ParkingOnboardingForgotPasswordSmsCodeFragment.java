/*
 * Shows the SMS code step of password recovery. The user types a numeric code, a continue button
 * appears once at least six characters are entered, and continuing submits the code through a
 * fragment-scoped PhoneViewModel. The phone number, country code and code value come from a
 * LoginViewModel kept in the host activity's store, so it is shared with other fragments of that
 * activity that use the activity store. onViewCreated wires the listeners and LiveData observers,
 * and view lookups go through a per-view cache that onDestroyView empties.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login.forgotpassword;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.StringUtils;
import clickspan.CallbackSpan;
import app.ui.parking.onboarding.login.viewmodels.LoginViewModel;
import app.core.controllers.parking.onboarding.logic.PhoneViewModel;
import app.core.controllers.parking.onboarding.logic.login.forgotpassword.InputTextListener;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.continuebutton.BaseInputContinueButtonFragment;
import nl.talririx.fmcore.utils.span.SimpleColorSpan;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import a1.ViewFinder;

import unnamed.SmsCodeObserver;

public final class ParkingOnboardingForgotPasswordSmsCodeFragment extends BaseInputContinueButtonFragment {
    public static final int ZERO = 0;
    public HashMap _$_findViewCache;
    /**
     * The minimum input length that makes the code submittable; isContinueEnabled compares the
     * typed length against it.
     */
    public final int minCodeLength = 6;
    /**
     * The store comes from the host activity and the factory is the activity's default factory.
     * Fragments of that activity that request LoginViewModel from the activity store therefore
     * receive the same instance.
     */
    public final Lazy forgotViewModelLazy = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(this));
    /**
     * The store comes from this fragment itself through FragmentProvider, so this PhoneViewModel
     * lives only as long as the fragment. No factory producer is passed.
     */
    public final Lazy smsViewModelLazy = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PhoneViewModel.class), new ViewModelStoreProvider(1, new FragmentProvider(this)), null);

    public ParkingOnboardingForgotPasswordSmsCodeFragment() {
    }

    public final LoginViewModel getForgotPasswordViewModel() {
        // The Lazy creates the view model on first access. The store provider then calls
        // requireActivity, so reading this before the fragment is attached fails.
        return (LoginViewModel) this.forgotViewModelLazy.getValue();
    }

    public final PhoneViewModel getSmsCodeViewModel() {
        return (PhoneViewModel) this.smsViewModelLazy.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks a view up by id once and caches it, returning null while the fragment has no view. A
     * null lookup result is stored too, but it reads as a miss next time, so the id is searched
     * again.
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
        return (MultiButton) _$_findCachedViewById(R.id.continueBtnVerification);
    }

    @Override
    public NightmodeFMTextInput getTextInput() {
        return (NightmodeFMTextInput) _$_findCachedViewById(R.id.verificationEditText);
    }

    @Override
    public boolean isContinueEnabled() {
        boolean z;
        // Decides the result and updates visibility together. For example, 5 digits leaves the
        // button invisible and returns false, while 6 or more makes it visible and returns true.
        // INVISIBLE keeps the button's layout space, so the screen does not shift.
        if (((NightmodeFMTextInput) _$_findCachedViewById(R.id.verificationEditText)).getInputText().length() >= this.minCodeLength) {
            MultiButton multiButton = (MultiButton) _$_findCachedViewById(R.id.continueBtnVerification);
            multiButton.setVisibility(View.VISIBLE);
            z = true;
        } else {
            MultiButton multiButton2 = (MultiButton) _$_findCachedViewById(R.id.continueBtnVerification);
            multiButton2.setVisibility(View.INVISIBLE);
            z = false;
        }
        return z;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching; the framework adds the returned view to the container.
        View inflate = layoutInflater.inflate(2131558691, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is gone stops it from handing out views of a destroyed
        // layout on the next onCreateView.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onContinue() {
        ((MultiButton) _$_findCachedViewById(R.id.continueBtnVerification)).showLoading();
        // The code is read from LoginViewModel.getSmsCode(), not from the text field directly, and
        // the loading state is shown before the request starts.
        getSmsCodeViewModel().submitCode(getForgotPasswordViewModel().phoneNumber, getForgotPasswordViewModel().getSmsCode());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTextListener(new InputTextListener(this));
        // The country code must be copied before any submission, since submitCode in onContinue
        // passes only the number and the code.
        getSmsCodeViewModel().country = getForgotPasswordViewModel().countryCode;
        // These observers use the view lifecycle, so they stop with the view and are added afresh
        // when it is recreated. Ids 0 and 1 select the handling for codeSent and codeError.
        getSmsCodeViewModel().codeSent.observe(getViewLifecycleOwner(), new SmsCodeObserver<>(0, this));
        getSmsCodeViewModel().codeError.observe(getViewLifecycleOwner(), new SmsCodeObserver<>(1, this));
        NightmodeTextView nightmodeTextView = (NightmodeTextView) _$_findCachedViewById(R.id.codeError);
        // Tapping the error text requests a new code (listener id 0).
        nightmodeTextView.setOnClickListener(new SmsCodeClickListener(0, this));
        // LinkMovementMethod lets clickable spans in this text receive touches.
        nightmodeTextView.setMovementMethod(LinkMovementMethod.getInstance());
        String string = getString(R.string.code_error);
        List[] lists = new List[1];
        CharacterStyle[] styles = new CharacterStyle[2];
        Context context = nightmodeTextView.getContext();
        styles[0] = new SimpleColorSpan(context, 2131099709);
        // The colour span styles the text, and the callback span is given NoOpAction, which leaves
        // the resend to the view's click listener.
        styles[1] = new CallbackSpan(NoOpAction.INSTANCE);
        lists[0] = CollectionsKt.listOf(styles);
        nightmodeTextView.setText(StringUtils.applySpans(string, lists[0]));
        // Colour 0 is fully transparent, so pressing the span leaves no visible highlight.
        nightmodeTextView.setHighlightColor(0);
        ((NightmodeFMTextInput) _$_findCachedViewById(R.id.verificationEditText)).editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((NightmodeTextView) _$_findCachedViewById(R.id.sendnewCode)).setOnClickListener(new SmsCodeClickListener(1, this));
    }
}
