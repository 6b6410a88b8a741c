/*
 * Shows the SEPA direct-debit step of parking onboarding. It inflates and checks the layout into a
 * SepaPaymentBinding, and on view creation it starts the payment view model, observes its load
 * state, wires the next button and the IBAN-verified text, and logs an analytics event. Two view
 * models are built lazily from this package's provider lambdas: one is scoped to this fragment,
 * and one is scoped to the host activity and also decides the page title.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import alerts.AlertUtils;

import text.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import base.BaseBindingFragment;

import databinding.SepaPaymentBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import listeners.ClickListener;

import androidx.navigation.NavArgsLazy;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.SepaFormatTextView;

import onboardingpayment.LoadingObserver;
import onboardingpayment.OnboardingPaymentViewModel;
import onboardingpayment.ParkingOnboardingPaymentSepaArgs;
import onboardingpayment.SepaTouchListener;

import onboarding.ParkingOnboardingViewModel;

import androidx.viewbinding.ViewBinding;

import a1.ViewFinder;

public final class ParkingOnboardingPaymentSepaFragment extends BaseBindingFragment {
    public static final int $stable;
    /**
     * Activity-scoped, so fromEv is read from the state held in the host activity's store, not
     * from this fragment's store.
     */
    public final ViewModelLazy parkingViewModel;
    public final ViewModelLazy viewModel;
    public final Handler handler;
    /**
     * Built from ArgumentsProvider, so reading it while the fragment has no arguments bundle
     * throws IllegalStateException.
     */
    public final NavArgsLazy navArgs;

    static {
        $stable = 0;
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated with attachToRoot set to false, and the binding casts this root view to
        // ScrollView, so the layout's root must be one.
        View view = layoutInflater.inflate(R.layout.fragment_parking_onboarding_payment_sepa, viewGroup, false);
        // id2 tracks the view being looked up so a missing one can be reported by name
        int id2 = R.id.creditCardHeader;
        // Each required child is looked up in turn, and the chain stops at the first one missing.
        // The creditCardHeader view must be present, but the binding does not hold it.
        if((TextView) ViewFinder.findChildViewById(view, R.id.creditCardHeader) != null) {
            id2 = R.id.ibanVerified;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.ibanVerified);
            if(textView2 != null) {
                id2 = R.id.loaderContainer;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.loaderContainer);
                if(linearLayout != null) {
                    id2 = R.id.nextButton;
                    MultiButton multiButton = (MultiButton) ViewFinder.findChildViewById(view, R.id.nextButton);
                    if(multiButton != null) {
                        id2 = R.id.reiger;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.reiger);
                        if(imageView != null) {
                            id2 = R.id.sepaContainer;
                            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.sepaContainer);
                            if(frameLayout != null) {
                                id2 = R.id.sepaNumber;
                                SepaFormatTextView sepaFormatTextView = (SepaFormatTextView) ViewFinder.findChildViewById(view, R.id.sepaNumber);
                                if(sepaFormatTextView != null) {
                                    return new SepaPaymentBinding((ScrollView) view, textView2, linearLayout, multiButton, imageView, frameLayout, sepaFormatTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails, and id2 then names that view. For example, if nextButton
        // is missing, id2 is left at R.id.nextButton and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }

    public final OnboardingPaymentViewModel getViewModel() {
        return (OnboardingPaymentViewModel)this.viewModel.getValue();
    }

    public ParkingOnboardingPaymentSepaFragment() {
        super();
        FragmentProvider provider = new FragmentProvider(this);
        // One shared delegate feeds the store, extras and factory providers below, so all three
        // resolve the same owner, which FragmentProvider makes this fragment.
        Lazy owner$delegate = AlertUtils.lazy(new OwnerProvider(provider));
        this.viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingPaymentViewModel.class), new OwnerStoreProvider(owner$delegate), new OwnerExtrasProvider(owner$delegate), new OwnerFactoryProvider(this, owner$delegate));
        this.handler = new Handler(Looper.getMainLooper());
        // The activity providers call requireActivity when invoked, so this view model must not be
        // read before the fragment is attached.
        this.parkingViewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingOnboardingViewModel.class), new ActivityStoreProvider(this), new ActivityExtrasProvider(this), new ActivityFactoryProvider(this));
        this.navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ParkingOnboardingPaymentSepaArgs.class), new ArgumentsProvider(this));
    }

    @Override
    public final String getPageTitle() {
        String str;
        String expression;
        // Because areEqual compares against TRUE, a null or false fromEv both give
        // parking_enable_action, and only TRUE selects enable_ev.
        if (Intrinsics.areEqual(((ParkingOnboardingViewModel) this.parkingViewModel.getValue()).fromEv.getValue(), Boolean.TRUE)) {
            str = this.getString(R.string.enable_ev);
            expression = "getString(R.string.enable_ev)";
        } else {
            str = this.getString(R.string.parking_enable_action);
            expression = "getString(R.string.parking_enable_action)";
        }
        Intrinsics.checkNotNullExpressionValue(str, expression);
        return str;
    }

    @Override
    public final void onViewCreated(View v, Bundle b) {
        Intrinsics.checkNotNullParameter(v, "view");
        SepaPaymentBinding binding = (SepaPaymentBinding)this.getBinding();
        // Without a binding, the method returns before calling the superclass, starting the view
        // model or wiring any listener.
        if(binding == null) {
            return;
        }
        super.onViewCreated(v, b);
        // Called on every view creation, so recreating the view calls start again on the same
        // fragment-scoped view model.
        this.getViewModel().start();
        Context context = v.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Observed with the view's lifecycle owner rather than the fragment's, and the observer
        // receives the view's context along with this fragment.
        this.getViewModel().loadState.observe(this.getViewLifecycleOwner(), new LoadingObserver(context, this));
        binding.nextButton.setOnClickListener(new ClickListener(this, 21));
        binding.ibanVerified.setOnTouchListener(new SepaTouchListener(this, binding));
        // Logged each time the view is created, not once per fragment.
        Analytics.trackEvent("parkeren registreren", new StringParam("stap", "5.2.1 automatische incasso"));
    }
}
