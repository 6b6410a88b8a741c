/*
 * Second login step: it takes a password, shows the continue button only once the input is long
 * enough, and on continue shows loading and asks the password view model to log in. The phone
 * number and password for that call come from the login view model, which is resolved against the
 * hosting activity's store and so is shared with other screens of that activity. The password view
 * model is resolved against this fragment's own store instead. Views are found through a
 * per-fragment cache that onDestroyView empties. onViewCreated wires the forgot-password link, the
 * input watcher and observers of the password view model's state and error.
 */
package nl.talririx.controllers.fragments.parking.onboarding.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.util.NavControllerKt;
import app.ui.parking.onboarding.login.viewmodels.LoginPasswordViewModel;
import app.ui.parking.onboarding.login.viewmodels.LoginViewModel;
import app.ui.parking.onboarding.login.viewmodels.callbacks.PasswordErrorObserver;
import app.ui.parking.onboarding.login.viewmodels.callbacks.PasswordInputWatcher;
import app.ui.parking.onboarding.login.viewmodels.callbacks.PasswordStateObserver;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.continuebutton.BaseInputContinueButtonFragment;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import a1.ViewFinder;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

public final class ParkingOnboardingLoginPasswordFragment extends BaseInputContinueButtonFragment {
    public static final int DEFAULT_VALUE = 0;
    public HashMap _$_findViewCache;
    /**
     * Store provider kind 0 plus the activity's default factory tie this view model to the
     * activity, the same store the phone fragment uses for LoginViewModel, so values set on one
     * screen can be read on the other.
     */
    public final Lazy loginViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new PasswordViewModelStoreProvider(0, this), new PasswordViewModelFactoryProvider(this));
    /**
     * With a minimum of 1, any non-empty input enables continue: "a" has length 1, and 1 >= 1.
     */
    public final int minPasswordLength = 1;
    public final Lazy passwordViewModel;

    public ParkingOnboardingLoginPasswordFragment() {
        PasswordFragmentProvider passwordFragmentProvider = new PasswordFragmentProvider(this);
        // Kind 1 invokes the wrapped provider, which returns this fragment, so the password view
        // model lives in the fragment's own store and goes away with it.
        this.passwordViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginPasswordViewModel.class), new PasswordViewModelStoreProvider(1, passwordFragmentProvider), null);
    }

    public final LoginPasswordViewModel getPasswordViewModel() {
        return (LoginPasswordViewModel) this.passwordViewModel.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A hit is returned at once; on a miss the id is looked up in the root view and the result
     * stored, even a null one, which a later call finds again as a miss. Before onCreateView or
     * after the view is destroyed, getView() is null and so is the result.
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
        return (NightmodeFMTextInput) _$_findCachedViewById(R.id.passwordEditText);
    }

    @Override
    public boolean isContinueEnabled() {
        // Too short hides the button with INVISIBLE, so it keeps its place in the layout, and the
        // same boolean is returned to the caller.
        boolean longEnough = ((NightmodeFMTextInput) _$_findCachedViewById(R.id.passwordEditText)).getInputText().length() >= this.minPasswordLength;
        if (longEnough) {
            MultiButton multiButton = (MultiButton) _$_findCachedViewById(R.id.continueBtn);
            Intrinsics.checkNotNullExpressionValue(multiButton, "continueBtn");
            multiButton.setVisibility(View.VISIBLE);
        } else {
            MultiButton multiButton2 = (MultiButton) _$_findCachedViewById(R.id.continueBtn);
            Intrinsics.checkNotNullExpressionValue(multiButton2, "continueBtn");
            multiButton2.setVisibility(View.INVISIBLE);
        }
        return longEnough;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_login_password, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…ssword, container, false)");
        return inflate;
    }

    @Override
    public void onContinue() {
        ((MultiButton) _$_findCachedViewById(R.id.continueBtn)).showLoading();
        // Both values are read from the shared view model, not from the text field, so the typed
        // password reaches this call only if it was stored in that field beforehand.
        getPasswordViewModel().login(((LoginViewModel) this.loginViewModel.getValue()).phoneNumber, ((LoginViewModel) this.loginViewModel.getValue()).password);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is gone stops a recreated view from getting views of
        // the old hierarchy back.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        LiveData state;
        LifecycleOwner viewLifecycleOwner;
        LiveData error;
        LifecycleOwner viewLifecycleOwner2;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((NightmodeTextView) _$_findCachedViewById(R.id.forgotPassword)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Uses this fragment's navigation controller to move to the forgot-password
                // destination.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(ParkingOnboardingLoginPasswordFragment.this), new ActionOnlyNavDirections(R.id.action_passwordFragment_to_forgotPasswordFragment));
            }
        });
        setTextListener(new PasswordInputWatcher(this));
        state = getPasswordViewModel().state;
        viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Both observers are bound to the view lifecycle, so they stop with the view and a
        // recreated view does not add to live ones.
        state.observe(viewLifecycleOwner, new PasswordStateObserver<>(this));
        error = getPasswordViewModel().error;
        viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        error.observe(viewLifecycleOwner2, new PasswordErrorObserver<>(this));
    }
}
