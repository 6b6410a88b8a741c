/*
 * First login step, where the user enters an e-mail address or picks a social sign-in. setBinding
 * checks and binds the layout, and the class overrides getInputField, getContinueButton,
 * isInputValid and navigateNext from LoginFormFragment. On attach it subscribes to the Google
 * sign-in bus. On view creation it puts the keyboard in e-mail mode, prefills the last used
 * address, hides or wires the social buttons according to the navigation arguments, and refreshes
 * the continue button. navigateNext passes the trimmed address on to the next destination.
 */
package nl.talririx.controllers.fragments.login;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Pattern;

import text.Analytics;

import clicks.SimpleClickListener;

import databinding.FragmentLoginEmailBinding;

import app.eventbus.EventBusSubscription;

import kotlin.jvm.internal.Reflection;


import loginflow.LoginFormFragment;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;

import app.util.NavControllerKt;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.MainClickListener;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.eventbuses.GoogleSignInBus;
import nl.talririx.views.nightmode.NightmodeFMTextInput;
import nl.talririx.views.nightmode.NightmodeProgressbar;
import nl.talririx.views.nightmode.NightmodeScrollView;

import listeners.ProfileSkipClickListener;

import settings.AppSettings;

import app.eventbus.SubscriptionGroup;
import nl.talririx.controllers.activities.roadassist.NightModeStatusBarAction;

import kotlin.text.StringsKt;

import a1.ViewFinder;

public final class LoginEmailFragment extends LoginFormFragment {
   public static final int STABILITY = 0;
   /**
    * Despite its name, this holds the navigation arguments (LoginEmailFragmentArgs). They are
    * parsed on first getValue from the Bundle that ArgumentsProvider returns, and reading them
    * when the fragment has no arguments throws IllegalStateException.
    */
   public final NavArgsLazy viewModel$delegate = new NavArgsLazy<>(
         Reflection.getOrCreateKotlinClass(LoginEmailFragmentArgs.class), new ArgumentsProvider(this));

   @Override
   public final void navigateNext() {
      // Two analytics events are logged; the second tags the tapped button as continue.
      Analytics.logEvent("login - action - continue button tapped");
      Analytics.logEventWithParams("login - action - login button tapped", new StringParam("Button", "continue"));
      NavController navController = ViewFinder.findNavController(this);
      FragmentLoginEmailBinding binding = (FragmentLoginEmailBinding) getBinding();
      NightmodeFMTextInput input;
      String email;
      // Falls back to an empty address when the binding or its input field is absent; otherwise
      // leading and trailing spaces are removed before the address is passed on.
      if (binding == null || (input = binding.fragmentLoginEmailInputEditText) == null
            || (email = StringsKt.trim(input.getInputText()).toString()) == null) {
         email = "";
      }
      NavControllerKt.navigateSafelyWith(navController, new LoginEmailDirections(email));
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      SubscriptionGroup subscriptionManager = getSubscriptionManager();
      // The handler is NightModeStatusBarAction built with this fragment and 17, and the
      // subscription is added to the fragment's SubscriptionGroup.
      EventBusSubscription subscription = GoogleSignInBus.getBusGoogleSignIn()
            .subscribe(new NightModeStatusBarAction(this, 17));
      subscriptionManager.add(subscription);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The value returned by super.onCreateView is ignored; the root comes from the binding read
      // afterwards, or is null when there is no binding.
      super.onCreateView(inflater, container, savedInstanceState);
      FragmentLoginEmailBinding binding = (FragmentLoginEmailBinding) getBinding();
      return binding != null ? binding.rootView : null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      FragmentLoginEmailBinding binding = (FragmentLoginEmailBinding) getBinding();
      NightmodeFMTextInput input = null;
      NightmodeFMTextInput emailInput;
      TextView inputTextView;
      // If the binding or its input view is absent, the input type is left unchanged.
      if (binding != null && (emailInput = binding.fragmentLoginEmailInputEditText) != null) {
         inputTextView = emailInput.editText;
      } else {
         inputTextView = null;
      }
      if (inputTextView != null) {
         // Plain text with the e-mail address variation
         inputTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
      }
      Context context = view.getContext();
      String lastEmail = AppSettings.LAST_EMAIL.get(context);
      // Only a non-empty saved address is prefilled, and the continue button is refreshed at once
      // so its state matches the prefilled text.
      if (lastEmail != null && lastEmail.length() > 0) {
         FragmentLoginEmailBinding emailBinding = (FragmentLoginEmailBinding) getBinding();
         if (emailBinding != null) {
            input = emailBinding.fragmentLoginEmailInputEditText;
         }
         if (input != null) {
            input.setInputText(lastEmail);
         }
         refreshContinueButton();
      }
      FragmentLoginEmailBinding socialBinding = (FragmentLoginEmailBinding) getBinding();
      if (socialBinding != null) {
         // When hideSocialLogin is set, the separator and the Facebook row are hidden; otherwise
         // only the Facebook button gets a listener. The Google button is wired below in either
         // case.
         if (((LoginEmailFragmentArgs) viewModel$delegate.getValue()).hideSocialLogin) {
            socialBinding.fragmentLoginEmailOrButton.setVisibility(View.GONE);
            socialBinding.fragmentLoginEmailFbButtonLayout.setVisibility(View.GONE);
         } else {
            socialBinding.fragmentLoginEmailFbButton.setOnClickListener(new SimpleClickListener(1));
         }
      }
      FragmentLoginEmailBinding googleBinding = (FragmentLoginEmailBinding) getBinding();
      if (googleBinding != null) {
         googleBinding.fragmentLoginEmailGoogleButton.setOnClickListener(new MainClickListener(16, this, googleBinding));
      }
      FragmentLoginEmailBinding noAccountBinding = (FragmentLoginEmailBinding) getBinding();
      if (noAccountBinding != null) {
         View noAccountButton = noAccountBinding.fragmentLoginEmailNoAccountButton;
         if (noAccountButton != null) {
            noAccountButton.setOnClickListener(new ProfileSkipClickListener(this, 14));
         }
      }
      // This final refresh covers the case with no saved address; when an address was prefilled,
      // the button is refreshed twice.
      refreshContinueButton();
   }

   /**
    * While loading, shows a progress indicator in place of the Google button text; when loading
    * ends, restores the text. Nothing changes while there is no binding.
    */
   public final void setGoogleButtonLoading(boolean isLoading) {
      FragmentLoginEmailBinding binding = (FragmentLoginEmailBinding) getBinding();
      if (binding != null) {
         if (isLoading) {
            View progress = binding.fragmentLoginEmailGoogleButtonProgress;
            if (progress != null) {
               progress.setVisibility(View.VISIBLE);
            }
            NightmodeTextView googleButton = binding.fragmentLoginEmailGoogleButton;
            if (googleButton != null) {
               // The text is cleared so only the progress indicator shows; clickability is not
               // changed in this branch.
               googleButton.setText("");
               googleButton.setLoading(true);
            }
         } else {
            View progress = binding.fragmentLoginEmailGoogleButtonProgress;
            if (progress != null) {
               progress.setVisibility(View.GONE);
            }
            NightmodeTextView googleButton = binding.fragmentLoginEmailGoogleButton;
            if (googleButton != null) {
               googleButton.setText(getString(R.string.further_with_google));
               googleButton.setLoading(false);
               // Clickability is set back explicitly when loading ends.
               googleButton.setClickable(true);
            }
         }
      }
   }

   @Override
   public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup parent) {
      // Checks every required child in layout order, and missingId tracks the one being looked up,
      // so the exception names the first child that is absent. fragmentLoginChoicesLayout,
      // fragmentLoginEmailGoogleButtonLayout and fragmentLoginEmailTitle are only checked for
      // presence and are not kept in the binding. For example, if every view up to the Google
      // button exists but its layout does not, the message names
      // fragmentLoginEmailGoogleButtonLayout.
      View view = layoutInflater.inflate(R.layout.fragment_login_email, null, false);
      int missingId = R.id.fragmentLoginChoicesLayout;
      if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.fragmentLoginChoicesLayout) != null) {
         missingId = R.id.fragmentLoginEmailContinueButton;
         MultiButton continueButton = (MultiButton) ViewFinder.findChildViewById(view,
               R.id.fragmentLoginEmailContinueButton);
         if (continueButton != null) {
            missingId = R.id.fragmentLoginEmailFbButton;
            NightmodeTextView fbButton = (NightmodeTextView) ViewFinder.findChildViewById(view,
                  R.id.fragmentLoginEmailFbButton);
            if (fbButton != null) {
               missingId = R.id.fragmentLoginEmailFbButtonLayout;
               RelativeLayout fbButtonLayout = (RelativeLayout) ViewFinder.findChildViewById(view,
                     R.id.fragmentLoginEmailFbButtonLayout);
               if (fbButtonLayout != null) {
                  missingId = R.id.fragmentLoginEmailGoogleButton;
                  NightmodeTextView googleButton = (NightmodeTextView) ViewFinder.findChildViewById(view,
                        R.id.fragmentLoginEmailGoogleButton);
                  if (googleButton != null) {
                     missingId = R.id.fragmentLoginEmailGoogleButtonLayout;
                     if ((RelativeLayout) ViewFinder.findChildViewById(view,
                           R.id.fragmentLoginEmailGoogleButtonLayout) != null) {
                        missingId = R.id.fragmentLoginEmailGoogleButtonProgress;
                        NightmodeProgressbar googleProgress = (NightmodeProgressbar) ViewFinder.findChildViewById(view,
                              R.id.fragmentLoginEmailGoogleButtonProgress);
                        if (googleProgress != null) {
                           missingId = R.id.fragmentLoginEmailInputEditText;
                           NightmodeFMTextInput input = (NightmodeFMTextInput) ViewFinder.findChildViewById(view,
                                 R.id.fragmentLoginEmailInputEditText);
                           if (input != null) {
                              missingId = R.id.fragmentLoginEmailNoAccountButton;
                              NightmodeTextView noAccountButton = (NightmodeTextView) ViewFinder.findChildViewById(view,
                                    R.id.fragmentLoginEmailNoAccountButton);
                              if (noAccountButton != null) {
                                 missingId = R.id.fragmentLoginEmailOrButton;
                                 NightmodeTextView orButton = (NightmodeTextView) ViewFinder.findChildViewById(view,
                                       R.id.fragmentLoginEmailOrButton);
                                 if (orButton != null) {
                                    // The root must be a NightmodeScrollView, or this cast fails.
                                    NightmodeScrollView rootView = (NightmodeScrollView) view;
                                    missingId = R.id.fragmentLoginEmailTitle;
                                    if ((NightmodeTextView) ViewFinder.findChildViewById(view,
                                          R.id.fragmentLoginEmailTitle) != null) {
                                       return new FragmentLoginEmailBinding(rootView, continueButton, fbButton,
                                             fbButtonLayout, googleButton, googleProgress, input, noAccountButton,
                                             orButton);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final String getPageTitle() {
      // This page has no title.
      return "";
   }

   @Override
   public final boolean isInputValid() {
      // Matches the trimmed input against the platform's EMAIL_ADDRESS pattern. Without an input
      // field, String.valueOf(null) gives the text "null", which has no @ sign, so the match fails
      // and the result is false.
      Pattern emailPattern = Patterns.EMAIL_ADDRESS;
      NightmodeFMTextInput input = getInputField();
      return emailPattern.matcher(String.valueOf(input != null ? StringsKt.trim(input.getInputText()).toString() : null))
            .matches();
   }

   @Override
   public final MultiButton getContinueButton() {
      // Null when there is no binding.
      FragmentLoginEmailBinding binding = (FragmentLoginEmailBinding) getBinding();
      return binding != null ? binding.fragmentLoginEmailContinueButton : null;
   }

   @Override
   public final NightmodeFMTextInput getInputField() {
      // Also null without a binding, so callers must handle a missing field.
      FragmentLoginEmailBinding binding = (FragmentLoginEmailBinding) getBinding();
      return binding != null ? binding.fragmentLoginEmailInputEditText : null;
   }
}
