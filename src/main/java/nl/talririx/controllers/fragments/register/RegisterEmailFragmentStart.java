/*
 * Runs the first registration screen, which has four controls (email, Google, Facebook and close),
 * and keeps the Google button's loading look in step with events from the Google sign-in bus.
 * setBinding inflates and validates the layout, and onViewCreated attaches a click listener to
 * each control. setLoading swaps the Google button between its spinner state and its labelled
 * state. onAttach subscribes to the bus so that a false value resets the button through
 * setLoading(false).
 */
package nl.talririx.controllers.fragments.register;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import actions.ActionClickListener;
import app.base.ui.BaseViewBindingFragment;
import bindings.RegisterEmailStartBinding;
import registerhandlers.StartClickListener;

import app.eventbus.SubscriptionGroup;

import app.eventbus.EventBusSubscription;
import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.eventbuses.GoogleSignInBus;
import nl.talririx.views.nightmode.NightmodeScrollView;

import listeners.ProfileSkipClickListener;

public final class RegisterEmailFragmentStart extends BaseViewBindingFragment {
    /**
     * When loading is true, the method shows the progress bar, blanks the Google button's text and
     * puts the button in its loading state. When false, it reverses each step, restores the
     * further_with_google label and also makes the button clickable.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            // Each view is looked up through a fresh getBinding call and null-checked, so calling
            // this with no binding changes nothing.
            RegisterEmailStartBinding binding = (RegisterEmailStartBinding) getBinding();
            ProgressBar progressBar = binding != null ? binding.fragmentOnboardingEndGoogleButtonProgress : null;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            RegisterEmailStartBinding binding2 = (RegisterEmailStartBinding) getBinding();
            NightmodeTextView nightmodeTextView2 = binding2 != null ? binding2.fragmentOnboardingEndGoogleButton : null;
            // If the Google button is missing, the method returns after adjusting only the
            // progress bar.
            if (nightmodeTextView2 == null) {
                return;
            }
            nightmodeTextView2.setText("");
            nightmodeTextView2.setLoadingState(true);
            return;
        }
        RegisterEmailStartBinding binding3 = (RegisterEmailStartBinding) getBinding();
        ProgressBar progressBar2 = binding3 != null ? binding3.fragmentOnboardingEndGoogleButtonProgress : null;
        if (progressBar2 != null) {
            progressBar2.setVisibility(View.GONE);
        }
        RegisterEmailStartBinding binding4 = (RegisterEmailStartBinding) getBinding();
        NightmodeTextView nightmodeTextView4 = binding4 != null ? binding4.fragmentOnboardingEndGoogleButton : null;
        if (nightmodeTextView4 == null) {
            return;
        }
        // The label is read from resources here rather than saved before loading began.
        nightmodeTextView4.setText(getString(R.string.further_with_google));
        nightmodeTextView4.setLoadingState(false);
        // Only this branch sets clickability; the true branch leaves it as it was.
        nightmodeTextView4.setClickable(true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Subscribing in onAttach means events can arrive before the view exists; setLoading copes
        // with a null binding at that point.
        SubscriptionGroup subscriptionManager = getSubscriptionManager();
        // Only a false value is acted on, restoring the button; a true value leaves the loading
        // state untouched. The lambda returns Unit to satisfy the Kotlin function type.
        EventBusSubscription subscription = GoogleSignInBus.getBusGoogleSignIn().subscribe(signedIn -> { if (!signedIn) setLoading(false); return Unit.INSTANCE; });
        // The subscription is not kept in a field; the group returned by getSubscriptionManager is
        // its only holder here.
        subscriptionManager.add(subscription);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each control is looked up through its own getBinding call and wired only if present.
        // Email and close share StartClickListener with the arguments 1 and 0, and the Facebook
        // listener receives no fragment reference.
        RegisterEmailStartBinding binding = (RegisterEmailStartBinding) getBinding();
        View emailButton = binding != null ? binding.fragmentOnboardingEndEmail : null;
        if (emailButton != null) {
            emailButton.setOnClickListener(new StartClickListener(this, 1));
        }
        RegisterEmailStartBinding binding2 = (RegisterEmailStartBinding) getBinding();
        View googleButton = binding2 != null ? binding2.fragmentOnboardingEndGoogleButton : null;
        if (googleButton != null) {
            googleButton.setOnClickListener(new ProfileSkipClickListener(this, 23));
        }
        RegisterEmailStartBinding binding3 = (RegisterEmailStartBinding) getBinding();
        View facebookButton = binding3 != null ? binding3.fragmentOnboardingEndFacebookButton : null;
        if (facebookButton != null) {
            facebookButton.setOnClickListener(new ActionClickListener(2));
        }
        RegisterEmailStartBinding binding4 = (RegisterEmailStartBinding) getBinding();
        View closeButton = binding4 != null ? binding4.fragmentRegisterStartClose : null;
        if (closeButton != null) {
            closeButton.setOnClickListener(new StartClickListener(this, 0));
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with no parent; the root must be a NightmodeScrollView because it is cast to
        // one when the binding is built.
        Object objInflate = layoutInflater.inflate(R.layout.fragment_register_start, (ViewGroup) null, false);
        // i tracks the ID under check, so the exception names the first missing view. For example,
        // a layout that has the nine earlier views but lacks linearLayout2 fails naming
        // linearLayout2.
        int i = R.id.fragmentOnboardingEndDescription;
        // Ten lookups run in a fixed order and stop at the first null. Description, Google button
        // layout, icon, title and linearLayout2 must exist, but only the other five child views go
        // into the binding.
        if (((NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.fragmentOnboardingEndDescription)) != null) {
            i = R.id.fragmentOnboardingEndEmail;
            TextView textView = (TextView) ViewFinder.findChildViewById((View) objInflate, R.id.fragmentOnboardingEndEmail);
            if (textView != null) {
                i = R.id.fragmentOnboardingEndFacebookButton;
                NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.fragmentOnboardingEndFacebookButton);
                if (nightmodeTextView != null) {
                    i = R.id.fragmentOnboardingEndGoogleButton;
                    NightmodeTextView nightmodeTextView2 = (NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.fragmentOnboardingEndGoogleButton);
                    if (nightmodeTextView2 != null) {
                        i = R.id.fragmentOnboardingEndGoogleButtonLayout;
                        if (((RelativeLayout) ViewFinder.findChildViewById((View) objInflate, R.id.fragmentOnboardingEndGoogleButtonLayout)) != null) {
                            i = R.id.fragmentOnboardingEndGoogleButtonProgress;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById((View) objInflate, R.id.fragmentOnboardingEndGoogleButtonProgress);
                            if (progressBar != null) {
                                i = R.id.fragmentOnboardingEndIcon;
                                if (((NightmodeImageView) ViewFinder.findChildViewById((View) objInflate, R.id.fragmentOnboardingEndIcon)) != null) {
                                    i = R.id.fragmentOnboardingEndTitle;
                                    if (((NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.fragmentOnboardingEndTitle)) != null) {
                                        i = R.id.fragmentRegisterStartClose;
                                        NightmodeImageView nightmodeImageView = (NightmodeImageView) ViewFinder.findChildViewById((View) objInflate, R.id.fragmentRegisterStartClose);
                                        if (nightmodeImageView != null) {
                                            i = R.id.linearLayout2;
                                            if (((LinearLayout) ViewFinder.findChildViewById((View) objInflate, R.id.linearLayout2)) != null) {
                                                return new RegisterEmailStartBinding((NightmodeScrollView) objInflate, textView, nightmodeTextView, nightmodeTextView2, progressBar, nightmodeImageView);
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
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String resourceName = ((View) objInflate).getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
