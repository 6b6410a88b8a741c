/*
 * Runs the phone number step of parking registration. The input is pre-filled from the
 * activity-scoped registration ViewModel, restricted to numeric entry and given the country code
 * as a prefix. Continue becomes visible only for a number that matches Android's phone pattern and
 * has at least nine digits after its leading zeros are stripped. Submitting saves the country code
 * to phone preferences and then asks the phone ViewModel to submit, and a listener class observes
 * the submit state. A bottom text link, shown while the number is invalid, navigates to another
 * destination.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import text.Analytics;
import app.core.common.util.storage.PhonePreferences;
import app.helpers.Animations;
import app.core.services.AppServices;
import app.core.ui.parking.onboarding.register.ParkingRegistrationPhoneNumberViewModel;
import app.core.ui.parking.onboarding.register.ParkingRegistrationViewModel;
import app.core.ui.parking.onboarding.register.listeners.PhoneNumberDoneListener;
import app.core.ui.parking.onboarding.register.listeners.PhoneNumberInputListener;
import app.core.ui.parking.onboarding.register.listeners.PhoneNumberSubmitStateObserver;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.continuebutton.BaseInputContinueButtonFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import a1.ViewFinder;
import androidx.navigation.fragment.NavHostFragment;

public final class ParkingRegistrationPhoneNumberFragment
    extends BaseInputContinueButtonFragment {

   /**
    * A fixed list of key codes handed to the phone input in onViewCreated.
    */
   public static final List<Integer> allowedKeyCodes;
   public HashMap _$_findViewCache;
   public final Lazy phoneViewModel;
   public final Lazy registrationViewModel;


   static {
      allowedKeyCodes = CollectionsKt.listOf(new Integer[]{0, 1, 13, 12, 23});
   }

   public ParkingRegistrationPhoneNumberFragment() {
      PhoneNumberFragmentProvider ownerProducer = new PhoneNumberFragmentProvider(this);
      // The phone ViewModel lives in the store of the owner that PhoneNumberFragmentProvider
      // yields; the registration ViewModel below uses the activity's store and default factory.
      this.phoneViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingRegistrationPhoneNumberViewModel.class), new PhoneNumberViewModelStoreProvider(1, ownerProducer), null);
      this.registrationViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingRegistrationViewModel.class), new PhoneNumberViewModelStoreProvider(0, this), new PhoneNumberDefaultFactoryProvider(this));
   }

   public final ParkingRegistrationViewModel getRegistrationViewModel() {
      return (ParkingRegistrationViewModel)this.registrationViewModel.getValue();
   }

   public final ParkingRegistrationPhoneNumberViewModel getPhoneViewModel() {
      return (ParkingRegistrationPhoneNumberViewModel)this.phoneViewModel.getValue();
   }

   /**
    * The loading state is shown before the context check. If the fragment has no context, nothing
    * is saved or submitted and the button stays in its loading state.
    */
   public final void submitPhoneNumber() {
      ((MultiButton)this._$_findCachedViewById(R.id.continueBtn)).showLoading();
      Context context = this.getContext();
      if(context != null) {
         PhonePreferences phonePreferences = AppServices.phonePreferences;
         // The country code is saved before submit, so it is stored even when the submission
         // fails.
         phonePreferences.saveCountryCode(context, this.getRegistrationViewModel().countryCode);
         this.getPhoneViewModel().submit(this.getRegistrationViewModel().phoneNumber, this.getRegistrationViewModel().countryCode);
      }

   }

   /**
    * Returns null while there is no view, and a miss cached as null is looked up again on the next
    * call.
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

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131558706, container, false);
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      NightmodeFMTextInput phoneInput = (NightmodeFMTextInput)this._$_findCachedViewById(R.id.phoneNumberEditText);
      // Pre-filling from the shared ViewModel restores the earlier entry when this screen is shown
      // again.
      phoneInput.setInputText(this.getRegistrationViewModel().phoneNumber);
      phoneInput.setAllowedKeyCodes(allowedKeyCodes);
      phoneInput.setPrefixText(this.getRegistrationViewModel().countryCode);
      phoneInput.onDoneListener = new PhoneNumberDoneListener(this);
      // This limits the soft keyboard to digits, in addition to the allowed key code list.
      phoneInput.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      this.setTextListener(new PhoneNumberInputListener(this));
      this.getPhoneViewModel().submitState.observe(this.getViewLifecycleOwner(), new PhoneNumberSubmitStateObserver<>(this));
      ((TextView)this._$_findCachedViewById(R.id.phoneBottomText)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clickedView) {
            // Navigates with an empty argument bundle and no navigation options.
            NavHostFragment.findNavController(ParkingRegistrationPhoneNumberFragment.this).navigate(2131362064, new Bundle(), null);
         }
      });
      Analytics.logEvent("parkeren registreren", new StringParam("stap", "2 telefoonnummer"));
   }

   @Override
   public String getScreenTitle() {
      String title = this.getString(2131953176);
      return title;
   }

   @Override
   public void onContinue() {
      // submitPhoneNumber is skipped while the fragment is not added to an activity.
      if(this.isAdded()) {
         this.submitPhoneNumber();
      }

   }

   @Override
   public boolean isContinueEnabled() {
      // The number is read from the registration ViewModel, not from the text field.
      String rawNumber = this.getRegistrationViewModel().phoneNumber;
      boolean valid = false;
      // The pattern is checked before leading zeros are stripped, so "000" passes the pattern,
      // becomes "" and fails on length.
      if(Patterns.PHONE.matcher(rawNumber).matches()) {
         // leading zeros don't count towards the minimal length
         while(StringsKt.startsWith(rawNumber, "0", false)) {
            rawNumber = rawNumber.substring(1);
         }

         // For example, "0612345678" becomes "612345678" (9 characters) and is valid, while
         // "0012345678" becomes "12345678" (8 characters) and is not.
         if(rawNumber.length() >= 9) {
            valid = true;
         }
      }

      MultiButton continueButton = (MultiButton)this._$_findCachedViewById(R.id.continueBtn);
      // The continue button and the bottom text are toggled in opposition, so only one of them is
      // shown at a time.
      Animations.setVisible(continueButton, valid, true);
      TextView bottomText = (TextView)this._$_findCachedViewById(R.id.phoneBottomText);
      Animations.setVisible(bottomText, !valid, true);
      return valid;
   }

   @Override
   public MultiButton getContinueButton() {
      return (MultiButton)this._$_findCachedViewById(R.id.continueBtn);
   }

   @Override
   public NightmodeFMTextInput getTextInput() {
      NightmodeFMTextInput phoneInput = (NightmodeFMTextInput)this._$_findCachedViewById(R.id.phoneNumberEditText);
      return phoneInput;
   }
}
