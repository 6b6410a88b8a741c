/*
 * Runs the name-entry step of fleet onboarding, reusing the FleetEnterCodeBinding layout with its
 * own title, hint and listeners. On view creation it observes nameValid with a FragmentObserver.
 * When AccountManager has a user account, it also prefills the input with the account's full name
 * and moves the cursor to its end. Each text change stores the name in FleetOnboardingViewModel
 * and marks it valid when it is non-empty. The finish button's click is handled by an
 * ActivityNavigator.
 */
package nl.talririx.features.fleet.onboarding;

import nl.talririx.models.data.account.UserAccountFM;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.account.AccountManager;

import databinding.FleetEnterCodeBinding;

import app.singleton.SingletonHolder;

import fleet.FleetOnboardingFragment;
import fleet.FleetOnboardingViewModel;
import fleet.FragmentObserver;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import navigation.ActivityNavigator;

import nl.talririx.views.nightmode.NightmodeFMTextInput;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import a1.ViewFinder;

public final class FleetEnterNameFragment extends FleetOnboardingFragment {
   /**
    * Resolved through providers that read the host activity's ViewModel store, creation extras and
    * factory, the same wiring as the other onboarding fragments.
    */
   public final ViewModelLazy viewModel;

   public FleetEnterNameFragment() {
      this.viewModel = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(FleetOnboardingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityCreationExtrasProvider(this), new ActivityViewModelFactoryProvider(this));
   }

   public final FleetOnboardingViewModel getViewModel() {
      return (FleetOnboardingViewModel)this.viewModel.getValue();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      LiveData nameValid = this.getViewModel().nameValid;
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
      // Observed with the view lifecycle owner, so the observer is dropped when the view is
      // destroyed.
      nameValid.observe(viewLifecycleOwner, new FragmentObserver<>(this));
      SingletonHolder componentHolder = AccountManager.Companion;
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "view.context");
      // The account comes from the AccountManager singleton holder via the view's context; a null
      // account skips the prefill and the cursor move entirely.
      UserAccountFM userAccountRepository = ((AccountManager)componentHolder.getInstance(context)).getUserAccount();
      if (userAccountRepository != null) {
         // Prefill the input with the user's name and put the cursor at its end
         FleetEnterCodeBinding binding = (FleetEnterCodeBinding)this.getBinding();
         NightmodeFMTextInput input;
         if (binding != null) {
            input = binding.input;
         } else {
            input = null;
         }

         if (input != null) {
            input.setInputText(userAccountRepository.getFullName());
         }

         FleetEnterCodeBinding currentBinding = (FleetEnterCodeBinding)this.getBinding();
         if (currentBinding != null) {
            NightmodeFMTextInput currentInput = currentBinding.input;
            if (currentInput != null) {
               // Each step re-reads the binding and silently skips when the input or its EditText
               // is missing.
               EditText editText = currentInput.editText;
               if (editText != null) {
                  FleetEnterCodeBinding selectionBinding = (FleetEnterCodeBinding)this.getBinding();
                  NightmodeFMTextInput selectionInput;
                  int length;
                  // The cursor position comes from the text now in the input, not from the account
                  // name, and falls back to 0 without a binding; a 12-character name puts the
                  // cursor at 12, after the last character.
                  if (selectionBinding != null && (selectionInput = selectionBinding.input) != null) {
                     length = selectionInput.getInputText().length();
                  } else {
                     length = 0;
                  }

                  editText.setSelection(length);
               }
            }
         }
      }

   }

   @Override
   public final void setupTexts() {
      // Only the title is set here; the layout's description view is left as it is.
      FleetEnterCodeBinding binding = (FleetEnterCodeBinding)this.getBinding();
      TextView title;
      if (binding != null) {
         title = binding.title;
      } else {
         title = null;
      }

      if (title != null) {
         title.setText((CharSequence)this.getString(nl.talririx.R.string.fm_fleet_enter_name));
      }

   }

   @Override
   public final void setupListeners() {
      FleetEnterCodeBinding binding = (FleetEnterCodeBinding)this.getBinding();
      if (binding != null) {
         View finishButton = binding.finishButton;
         if (finishButton != null) {
            finishButton.setOnClickListener(new ActivityNavigator(this, 24));
         }
      }

   }

   @Override
   public final void setupTextInput() {
      // Base input setup runs first; the hint is then replaced with fm_fleet_enter_name and the
      // name listener installed.
      super.setupTextInput();
      FleetEnterCodeBinding binding = (FleetEnterCodeBinding)this.getBinding();
      if (binding != null) {
         NightmodeFMTextInput input = binding.input;
         if (input != null) {
            String hint = this.getString(nl.talririx.R.string.fm_fleet_enter_name);
            Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.fm_fleet_enter_name)");
            input.getHintView().setText(hint);
            final class NameChangedListener extends Lambda implements Function1 {
               public NameChangedListener() {
                  super(1);
               }

               @Override
               public final Object invoke(Object value) {
                  String text = (String)value;
                  Intrinsics.checkNotNullParameter(text, "text");
                  FleetOnboardingViewModel viewModel = FleetEnterNameFragment.this.getViewModel();
                  // The name is stored and nameValid re-emitted only when the text differs from
                  // the stored name, so identical callbacks emit nothing.
                  if (!Intrinsics.areEqual(viewModel.name, text)) {
                     viewModel.name = text;
                     // Any non-empty text is valid, whitespace included: " " gives true, "" gives
                     // false.
                     viewModel.nameValid.setValue(text.length() > 0);
                  }

                  return Unit.INSTANCE;
               }
            }
            // The listener captures this fragment and reads the view model at each change.
            input.setTextChangedListener(new NameChangedListener());
         }
      }

   }
}
