/*
 * Runs the password step of parking registration. Continue is offered only once the typed password
 * reaches five characters, and pressing it sends the phone number, country code and password to
 * the password ViewModel. That ViewModel's strength, state and error LiveData are watched through
 * listener classes that call back into this fragment. The registration ViewModel is kept in the
 * activity's store, as in the phone number fragment, while the password ViewModel lives in the
 * store of the owner that FragmentProvider yields. View lookups go through an id-keyed cache that
 * is emptied when the view is destroyed.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import text.Analytics;
import app.core.ui.parking.onboarding.register.ParkingRegistrationPasswordViewModel;
import app.core.ui.parking.onboarding.register.ParkingRegistrationViewModel;
import app.core.ui.parking.onboarding.register.listeners.PasswordInputListener;
import app.core.ui.parking.onboarding.register.listeners.PasswordStrengthObserver;
import app.core.ui.parking.onboarding.register.listeners.RegistrationErrorObserver;
import app.core.ui.parking.onboarding.register.listeners.RegistrationStateObserver;

import com.nulabinc.zxcvbn.Zxcvbn;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.continuebutton.BaseInputContinueButtonFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import a1.ViewFinder;

public final class ParkingRegistrationPasswordFragment
    extends BaseInputContinueButtonFragment {

   /**
    * Maps a view id to the View found for it in the current view hierarchy. It is created on first
    * lookup and cleared in onDestroyView.
    */
   public HashMap _$_findViewCache;
   public final Lazy passwordViewModel;
   public final Lazy registrationViewModel;
   public final Zxcvbn strengthChecker = new Zxcvbn();

   public ParkingRegistrationPasswordFragment() {
      FragmentProvider ownerProducer = new FragmentProvider(this);
      // Mode 1 makes the store provider invoke ownerProducer and take that owner's ViewModelStore.
      // No factory producer is passed here.
      this.passwordViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingRegistrationPasswordViewModel.class), new ViewModelStoreProvider(1, ownerProducer), null);
      // Mode 0 takes the activity's store and the activity's default factory, so this ViewModel is
      // looked up where the phone number step also looks it up.
      this.registrationViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingRegistrationViewModel.class), new ViewModelStoreProvider(0, this), new DefaultFactoryProvider(this));
   }

   /**
    * Returns null while there is no view. A miss is also cached as null, but because get then
    * yields null it is simply looked up again on the next call.
    */
   public View _$_findCachedViewById(int viewId) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      if(view == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }
         view = root.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * Strength -1 is shown as an empty bar, and every other value goes to setProgress unchanged.
    * For example, -1 becomes 0 and 3 stays 3.
    */
   public static final void updateStrengthBar(ParkingRegistrationPasswordFragment fragment, int strength) {
      ProgressBar progressBar = (ProgressBar)fragment._$_findCachedViewById(R.id.pwProgressBar);
      // a strength of -1 empties the bar
      if(strength == -1) {
         strength = 0;
      }

      progressBar.setProgress(strength);
   }

   public final ParkingRegistrationViewModel getRegistrationViewModel() {
      return (ParkingRegistrationViewModel)this.registrationViewModel.getValue();
   }

   public final ParkingRegistrationPasswordViewModel getPasswordViewModel() {
      return (ParkingRegistrationPasswordViewModel)this.passwordViewModel.getValue();
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131558702, container, false);
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared after super so that no cached view outlives the destroyed hierarchy.
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The observers are bound to the view's lifecycle, so they stop receiving updates once the
      // view is destroyed.
      this.getPasswordViewModel().passwordStrength.observe(this.getViewLifecycleOwner(), new PasswordStrengthObserver<>(this));
      this.getPasswordViewModel().registrationState.observe(this.getViewLifecycleOwner(), new RegistrationStateObserver<>(this));
      this.getPasswordViewModel().registrationError.observe(this.getViewLifecycleOwner(), new RegistrationErrorObserver<>(this));
      this.setTextListener(new PasswordInputListener(this));
      Analytics.logEvent("parkeren registreren", new StringParam("stap", "4 wachtwoord"));
   }

   @Override
   public String getScreenTitle() {
      String title = this.getString(2131953176);
      return title;
   }

   @Override
   public void onContinue() {
      ((MultiButton)this._$_findCachedViewById(R.id.continueBtn)).showLoading();
      ParkingRegistrationPasswordViewModel viewModel = this.getPasswordViewModel();
      String phoneNumber = this.getRegistrationViewModel().phoneNumber;
      String countryCode = this.getRegistrationViewModel().countryCode;
      // The password is taken from the shared registration ViewModel, not read from the text field
      // here.
      viewModel.register(phoneNumber, countryCode, this.getRegistrationViewModel().getPassword());
   }

   @Override
   public boolean isContinueEnabled() {
      boolean enabled;
      // Five characters is the minimum. For example, "abcd" (4) keeps continue disabled, while
      // "abcde" (5) enables it.
      if(((NightmodeFMTextInput)this._$_findCachedViewById(R.id.passwordEditText)).getInputText().length() >= 5) {
         enabled = true;
      } else {
         enabled = false;
      }

      if(enabled) {
         NightmodeTextView minimalCharactersText = (NightmodeTextView)this._$_findCachedViewById(R.id.minimalCharactersText);
         // INVISIBLE rather than GONE keeps the hint and the button in the layout, so swapping
         // them does not shift other views.
         minimalCharactersText.setVisibility(View.INVISIBLE);
         MultiButton continueButton = (MultiButton)this._$_findCachedViewById(R.id.continueBtn);
         continueButton.setVisibility(View.VISIBLE);
      } else {
         NightmodeTextView minimalCharactersText = (NightmodeTextView)this._$_findCachedViewById(R.id.minimalCharactersText);
         minimalCharactersText.setVisibility(View.VISIBLE);
         MultiButton continueButton = (MultiButton)this._$_findCachedViewById(R.id.continueBtn);
         continueButton.setVisibility(View.INVISIBLE);
      }

      return enabled;
   }

   @Override
   public MultiButton getContinueButton() {
      // Like getTextInput below, this returns null while the fragment has no view.
      return (MultiButton)this._$_findCachedViewById(R.id.continueBtn);
   }

   @Override
   public NightmodeFMTextInput getTextInput() {
      return (NightmodeFMTextInput)this._$_findCachedViewById(R.id.passwordEditText);
   }
}
