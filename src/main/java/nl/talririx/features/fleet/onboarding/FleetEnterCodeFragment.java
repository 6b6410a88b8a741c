/*
 * Runs the code-entry step of fleet onboarding on top of FleetOnboardingFragment. On view creation
 * it stamps the flow start time into FleetOnboardingViewModel, which FleetCompanyAddedFragment
 * later reads to report the connect duration. It also hides the host activity's loading overlay
 * and observes codeStatus with a StatusObserver. Typing in the input stores the code in the view
 * model and updates codeValid. An observer on codeValid enables or disables the finish button,
 * whose click is handled by SettingsClickListener2.
 */
package nl.talririx.features.fleet.onboarding;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import animation.ViewAnimationUtils;

import databinding.ActivityBinding;
import databinding.FleetEnterCodeBinding;

import fleet.FleetOnboardingFragment;
import fleet.FleetOnboardingViewModel;
import fleet.StatusObserver;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import settings.SettingsClickListener2;

import a1.ViewFinder;

public final class FleetEnterCodeFragment extends FleetOnboardingFragment {
   /**
    * Lazy handle on FleetOnboardingViewModel, built with providers that read the host activity's
    * store, creation extras and factory; getViewModel resolves it on each call.
    */
   public final ViewModelLazy viewModel;

   public FleetEnterCodeFragment() {
      this.viewModel = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(FleetOnboardingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityCreationExtrasProvider(this), new ActivityViewModelFactoryProvider(this));
   }

   public final FleetOnboardingViewModel getViewModel() {
      return (FleetOnboardingViewModel)this.viewModel.getValue();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Reset on every view creation, so coming back to this screen restarts the measured connect
      // duration; any value other than -1 makes FleetCompanyAddedFragment report a duration.
      this.getViewModel().startTimeMillis = SystemClock.elapsedRealtime();
      FragmentActivity activity = this.getActivity();
      Object onboardingActivity;
      // The overlay is hidden only when the host is a FleetOnboardingActivity. That activity must
      // also be a BaseViewBindingActivity whose binding is an ActivityBinding, or the cast below
      // fails.
      if (activity instanceof FleetOnboardingActivity) {
         onboardingActivity = activity;
      } else {
         onboardingActivity = null;
      }

      BaseViewBindingActivity bindingActivity = (BaseViewBindingActivity)onboardingActivity;
      if (bindingActivity != null) {
         ((ActivityBinding)bindingActivity.getBinding()).loadingOverlay.setVisibility(View.GONE);
      }

      LiveData codeStatus = this.getViewModel().codeStatus;
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
      // The status observer is bound to the view lifecycle, so a recreated view gets a fresh
      // observer and no callback reaches a destroyed view.
      codeStatus.observe(viewLifecycleOwner, new StatusObserver<>(this));
   }

   @Override
   public final void setupTexts() {
      // Each view is read from a fresh binding lookup and skipped when missing, so nothing happens
      // when the view is not bound.
      FleetEnterCodeBinding binding = (FleetEnterCodeBinding)this.getBinding();
      TextView description = null;
      TextView title;
      if (binding != null) {
         title = binding.title;
      } else {
         title = null;
      }

      if (title != null) {
         title.setText((CharSequence)this.getString(nl.talririx.R.string.fm_fleet_enter_code));
      }

      FleetEnterCodeBinding currentBinding = (FleetEnterCodeBinding)this.getBinding();
      if (currentBinding != null) {
         description = currentBinding.description;
      }

      if (description != null) {
         // The description embeds the fm_fleet_your_client string into fm_fleet_code_description.
         description.setText((CharSequence)this.getString(nl.talririx.R.string.fm_fleet_code_description, this.getString(nl.talririx.R.string.fm_fleet_your_client)));
      }

   }

   @Override
   public final void setupTextInput() {
      // The base input setup runs first, and the hint and change listener are then applied on top
      // of it.
      super.setupTextInput();
      FleetEnterCodeBinding binding = (FleetEnterCodeBinding)this.getBinding();
      if (binding != null) {
         NightmodeFMTextInput input = binding.input;
         if (input != null) {
            String hint = this.getString(nl.talririx.R.string.fm_fleet_enter_code);
            Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.fm_fleet_enter_code)");
            // The hint reuses fm_fleet_enter_code, the same string as the title.
            input.getHintView().setText(hint);
            final class CodeChangedListener extends Lambda implements Function1 {
               public CodeChangedListener() {
                  super(1);
               }

               @Override
               public final Object invoke(Object value) {
                  String text = (String)value;
                  Intrinsics.checkNotNullParameter(text, "text");
                  FleetOnboardingViewModel viewModel = FleetEnterCodeFragment.this.getViewModel();
                  // The code is written back only when the text differs, so repeated callbacks
                  // with the same text do not re-emit codeValid; "12345" gives false, "123456"
                  // true, and "1234567" false again.
                  if (!Intrinsics.areEqual(viewModel.code, text)) {
                     viewModel.code = text;
                     // The code counts as valid once it is six characters long
                     viewModel.codeValid.setValue(text.length() == 6);
                  }

                  // Focus colors and the description animation run on every callback, even when
                  // the text did not change, and are skipped if the binding or input is gone.
                  FleetEnterCodeBinding binding = (FleetEnterCodeBinding)FleetEnterCodeFragment.this.getBinding();
                  if (binding != null) {
                     NightmodeFMTextInput input = binding.input;
                     if (input != null) {
                        input.updateFocusColors();
                        FleetEnterCodeBinding currentBinding = (FleetEnterCodeBinding)FleetEnterCodeFragment.this.getBinding();
                        if (currentBinding != null) {
                           NightmodeTextView description = currentBinding.description;
                           if (description != null) {
                              ViewAnimationUtils.animateVisibility(description, true, false);
                           }
                        }
                     }
                  }

                  // Function1 has to return a value, so Unit.INSTANCE is returned.
                  return Unit.INSTANCE;
               }
            }
            // The listener captures this fragment and looks up the view model and binding anew at
            // each change.
            input.setTextChangedListener(new CodeChangedListener());
         }
      }

   }

   @Override
   public final void setupListeners() {
      LiveData codeValid = this.getViewModel().codeValid;
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
      // Each value codeValid emits enables or disables the finish button for as long as the view
      // lives.
      codeValid.observe(viewLifecycleOwner, new Observer() {
         @Override
         public final void onChanged(Object value) {
            Boolean valid = (Boolean)value;
            FleetEnterCodeBinding binding = (FleetEnterCodeBinding)FleetEnterCodeFragment.this.getBinding();
            MultiButton finishButton;
            if (binding != null) {
               finishButton = binding.finishButton;
            } else {
               finishButton = null;
            }

            if (finishButton != null) {
               // A null emitted value fails this check and throws instead of being treated as
               // false.
               Intrinsics.checkNotNullExpressionValue(valid, "valid");
               finishButton.setEnabled(valid);
            }

         }
      });
      FleetEnterCodeBinding binding = (FleetEnterCodeBinding)this.getBinding();
      if (binding != null) {
         View finishButton = binding.finishButton;
         if (finishButton != null) {
            finishButton.setOnClickListener(new SettingsClickListener2(this, 21));
         }
      }

   }
}
