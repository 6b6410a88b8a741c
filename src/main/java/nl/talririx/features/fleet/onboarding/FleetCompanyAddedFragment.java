/*
 * Shows the last onboarding screen after a fleet company is connected. When the view is created,
 * it computes how long the connect flow took from the start time in FleetOnboardingViewModel. It
 * sends that duration to the logger, to Crashlytics and to analytics, then hands a
 * StartConfettiAction for the confetti layout to runAfterLayout. The title and description are
 * filled from the view model's company LiveData whenever it holds a non-null company. setBinding
 * inflates the layout and checks every required view before it builds the binding.
 */
package nl.talririx.features.fleet.onboarding;

import text.Analytics;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import animation.ViewAnimationUtils;

import base.BaseBindingFragment;

import crashlytics.CrashlyticsLogger;

import databinding.FleetCompanyAddedBinding;

import fleet.FleetOnboardingViewModel;

import listeners.FocusModeRowClickListener;

import util.DimensionUtils;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.fleet.FleetCompany;

import org.slf4j.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import a1.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class FleetCompanyAddedFragment extends BaseBindingFragment {
   /**
    * Lazy handle on FleetOnboardingViewModel, built with providers that read the host activity's
    * store, extras and factory, the same wiring FleetEnterCodeFragment uses when it writes the
    * startTimeMillis read here.
    */
   public final ViewModelLazy viewModel;

   public FleetCompanyAddedFragment() {
      this.viewModel = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(FleetOnboardingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityCreationExtrasProvider(this), new ActivityViewModelFactoryProvider(this));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Only report the duration when the flow start time was recorded
      if (((FleetOnboardingViewModel)this.viewModel.getValue()).startTimeMillis != -1L) {
         // elapsedRealtime is the same monotonic clock used when startTimeMillis was written, so
         // wall-clock changes do not affect the result; with start 10000 and now 12500 the
         // reported duration is 2500 ms.
         long now = SystemClock.elapsedRealtime();
         long startTimeMillis = ((FleetOnboardingViewModel)this.viewModel.getValue()).startTimeMillis;
         // now is captured once, so the log line, Crashlytics and the analytics event all carry
         // the same duration.
         String message = ((FleetOnboardingViewModel)this.viewModel.getValue()).flowName + " Connect company flow duration millis = " + (now - startTimeMillis);
         Intrinsics.checkNotNullParameter(message, "message");
         Logger logger = DimensionUtils.getLogger();
         // The logger may be null, and then only Crashlytics and analytics receive the message.
         if (logger != null) {
            logger.info(message);
         }

         CrashlyticsLogger crashReporter;
         // Failures to get or write to Crashlytics surface as IllegalStateException; they are
         // logged as an error and do not stop the analytics event or the rest of the view setup.
         try {
            crashReporter = CrashlyticsLogger.getInstance();
            crashReporter.log(message);
         } catch (IllegalStateException e) {
            DimensionUtils.logError("Exception logging to firebase crashlytics");
         }

         // The duration goes out as a string parameter named milliseconds, for example "2500".
         Analytics.logEvent("fleet - connect flow duration", new StringParam("milliseconds", String.valueOf(now - startTimeMillis)));
      }

      FleetCompanyAddedBinding binding = (FleetCompanyAddedBinding)this.getBinding();
      // Without a binding the confetti step is skipped instead of failing.
      if (binding != null) {
         ConstraintLayout confetti = binding.confetti;
         if (confetti != null) {
            // runAfterLayout receives the confetti layout together with an action that builds and
            // animates an emitter on that same layout.
            viewutils.ConfettiKt.runAfterLayout(confetti, new StartConfettiAction(confetti));
         }
      }

      LiveData companyData = ((FleetOnboardingViewModel)this.viewModel.getValue()).company;
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
      // Observing with the view lifecycle owner ties updates to the view's lifetime, so no
      // callback reaches a destroyed view; a null company leaves both texts untouched.
      companyData.observe(viewLifecycleOwner, new Observer() {
         @Override
         public final void onChanged(Object value) {
            FleetCompany company = (FleetCompany)value;
            if (company != null) {
               // The binding is re-read inside the callback because the view may be gone by the
               // time a company arrives; each text view is set only if present.
               FleetCompanyAddedBinding binding = (FleetCompanyAddedBinding)FleetCompanyAddedFragment.this.getBinding();
               TextView description = null;
               TextView title;
               if (binding != null) {
                  title = binding.fleetCompanyAddedTitle;
               } else {
                  title = null;
               }

               if (title != null) {
                  // The title formats the company's name into fm_fleet_company_added.
                  title.setText(FleetCompanyAddedFragment.this.getString(R.string.fm_fleet_company_added, company.getName()));
               }

               FleetCompanyAddedBinding currentBinding = (FleetCompanyAddedBinding)FleetCompanyAddedFragment.this.getBinding();
               if (currentBinding != null) {
                  description = currentBinding.fleetCompanyAddedDescription;
               }

               if (description != null) {
                  // The description does not depend on the company: it formats the
                  // fm_fleet_your_client string into fm_fleet_company_added_description.
                  description.setText(FleetCompanyAddedFragment.this.getString(R.string.fm_fleet_company_added_description, FleetCompanyAddedFragment.this.getString(R.string.fm_fleet_your_client)));
               }
            }

         }
      });
      FleetCompanyAddedBinding currentBinding = (FleetCompanyAddedBinding)this.getBinding();
      if (currentBinding != null) {
         View finishButton = currentBinding.finishButton;
         if (finishButton != null) {
            finishButton.setOnClickListener(new FocusModeRowClickListener(this, 25));
         }
      }

   }

   @Override
   public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
      Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
      // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
      // container.
      View root = layoutInflater.inflate(R.layout.fragment_fleet_company_added, (ViewGroup)null, false);
      // missingId always holds the ID of the view about to be looked up, so a failed lookup names
      // exactly that view; if finishButton is absent, the message ends with its resource name.
      int missingId = R.id.confetti;
      ConstraintLayout confetti = (ConstraintLayout)ViewFinder.findViewById(root, R.id.confetti);
      if (confetti != null) {
         missingId = R.id.finishButton;
         MultiButton finishButton = (MultiButton)ViewFinder.findViewById(root, R.id.finishButton);
         if (finishButton != null) {
            missingId = R.id.fleetCompanyAddedDescription;
            NightmodeTextView description = (NightmodeTextView)ViewFinder.findViewById(root, R.id.fleetCompanyAddedDescription);
            if (description != null) {
               missingId = R.id.fleetCompanyAddedTitle;
               NightmodeTextView title = (NightmodeTextView)ViewFinder.findViewById(root, R.id.fleetCompanyAddedTitle);
               if (title != null) {
                  missingId = R.id.guideline;
                  // The guideline is only checked for presence and is not stored in the binding.
                  if ((Guideline)ViewFinder.findViewById(root, R.id.guideline) != null) {
                     // The root is cast to NightmodeConstraintLayout, so the layout's root element
                     // must be of that type or a ClassCastException follows.
                     return (ViewBinding)(new FleetCompanyAddedBinding((NightmodeConstraintLayout)root, confetti, finishButton, description, title));
                  }
               }
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      // Any missing required view ends here with a NullPointerException instead of a partial
      // binding.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
