/*
 * Shows the payment-method step of parking onboarding, where the user picks credit card, KPN Pay
 * or SEPA, or defers the choice. The constructor sets up lazy delegates for three view models and
 * the navigation args: the onboarding and payment view models live in the host activity's store,
 * the step view model in this fragment's own. onViewCreated reads them, collects the step state
 * and the KPN Pay flag against the view lifecycle, starts loading the step, and wires the four
 * choice rows to listeners that get this fragment. setBinding inflates the layout and insists that
 * every expected view exists before building the binding. The EV flag of the onboarding view model
 * picks both the page title and the extra passed when parking end is opened.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBinding;

import dialogs.DialogClickListener;

import text.Analytics;

import lifecycleflow.LifecycleFlowCollector;

import databinding.ParkingOnboardingSelectPaymentBinding;

import kotlinx.coroutines.flow.StateFlow;

import clickhandlers.BackgroundCompletedClickListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.ClickListener;
import listeners.ProfileSkipClickListener;

import nl.talririx.R;
import nl.talririx.controllers.fragments.parking.payment.ParkingPaymentViewModel;
import nl.talririx.features.parking.views.activities.ParkingEndActivity;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.nightmode.NightmodeScrollView;

import observers.LiveDataObserver;

import onboarding.KpnPayEnabledObserver;
import base.BaseBindingFragment;
import onboarding.SelectPaymentArgs;
import onboarding.StepStateCollector;

import steps.LoadStepTask;
import steps.StepViewModel;

import alerts.AlertUtils;
import androidx.lifecycle.ViewModelKt;

import a1.ViewFinder;

import onboarding.ParkingOnboardingViewModel;

public final class ParkingOnboardingSelectPaymentFragment extends BaseBindingFragment {

    public static final int $stable = 0;
    /**
     * Navigation args of type SelectPaymentArgs, read from the fragment's arguments Bundle only on
     * first access; a missing Bundle throws then.
     */
    public final NavArgsLazy navArgs$delegate;
    /**
     * Activity-scoped payment view model; its kpnPayEnabled LiveData drives the KPN Pay row
     * through KpnPayEnabledObserver.
     */
    public final ViewModelLazy paymentViewModel$delegate;
    /**
     * Step view model scoped to this fragment; it exposes onboardingStepState and is loaded in its
     * own viewModelScope.
     */
    public final ViewModelLazy stepViewModel$delegate;
    /**
     * Activity-scoped onboarding view model, shared with the other onboarding screens of the same
     * activity, whose evEnabled flag this fragment reads.
     */
    public final ViewModelLazy viewModel$delegate;

    /**
     * Only delegates are built here; no view model or argument is touched until first read, which
     * is after the fragment is attached.
     */
    public ParkingOnboardingSelectPaymentFragment() {
        ParkingOnboardingSelectPaymentFragment$FragmentSupplier parkingOnboardingSelectPaymentFragment$FragmentSupplier = new ParkingOnboardingSelectPaymentFragment$FragmentSupplier(this);
        // Supplier chain: FragmentSupplier returns this fragment, ViewModelStoreOwnerSupplier
        // casts it, and AlertUtils.lazy wraps the result, so the store, extras and factory lambdas
        // of the step view model all read the same owner.
        Lazy lazyLazy = AlertUtils.lazy(new ParkingOnboardingSelectPaymentFragment$ViewModelStoreOwnerSupplier(parkingOnboardingSelectPaymentFragment$FragmentSupplier));
        // Store, extras and factory all come from requireActivity(), so the onboarding view model
        // outlives this fragment and is shared with the activity.
        this.viewModel$delegate = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(ParkingOnboardingViewModel.class), new ParkingOnboardingSelectPaymentFragment$ActivityViewModelStore(this), new ParkingOnboardingSelectPaymentFragment$ActivityCreationExtras(this), new ParkingOnboardingSelectPaymentFragment$ActivityViewModelFactory(this));
        // The owner-based lambdas get store and extras from the lazy owner and fall back to this
        // fragment's factory, so the step view model is cleared with this fragment.
        this.stepViewModel$delegate = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(StepViewModel.class), new ParkingOnboardingSelectPaymentFragment$OwnerViewModelStore(lazyLazy), new ParkingOnboardingSelectPaymentFragment$OwnerCreationExtras(lazyLazy), new ParkingOnboardingSelectPaymentFragment$OwnerViewModelFactory(this, lazyLazy));
        // Built exactly like the onboarding view model, from the activity's store, extras and
        // factory.
        this.paymentViewModel$delegate = ViewFinder.viewModels(this, Reflection.getOrCreateKotlinClass(ParkingPaymentViewModel.class), new ParkingOnboardingSelectPaymentFragment$PaymentViewModelStore(this), new ParkingOnboardingSelectPaymentFragment$PaymentCreationExtras(this), new ParkingOnboardingSelectPaymentFragment$PaymentViewModelFactory(this));
        this.navArgs$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SelectPaymentArgs.class), new ParkingOnboardingSelectPaymentFragment$FragmentArguments(this));
    }

    /**
     * Reading the value creates the view model on first call, or fetches it from the activity's
     * store; this needs an attached fragment.
     */
    public final ParkingOnboardingViewModel getViewModel() {
        return (ParkingOnboardingViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Opens ParkingEndActivity and closes the current activity, so back navigation does not return
     * to onboarding.
     */
    public final void openParkingEnd() {
        Intent intent = new Intent(getContext(), ParkingEndActivity.class);
        Boolean evEnabled = (Boolean) getViewModel().evEnabled.getValue();
        // isParking is the inverse of evEnabled with null counted as false: evEnabled TRUE gives
        // false, while FALSE or an unset null gives true.
        startActivity(intent.putExtra("isParking", evEnabled == null || !evEnabled.booleanValue()));
        Activity activity = getActivity();
        // Once detached, getActivity returns null, so the new activity is still started but
        // nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Setup runs only when a binding exists; if getBinding returns null, the whole body is
     * skipped, including super.onViewCreated.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ParkingOnboardingSelectPaymentBinding parkingOnboardingSelectPaymentBinding = (ParkingOnboardingSelectPaymentBinding) getBinding();
        if (parkingOnboardingSelectPaymentBinding != null) {
            super.onViewCreated(view, bundle);
            // The flow is collected against the view lifecycle, not the fragment lifecycle, so
            // collection follows the view and not the longer-lived fragment.
            StateFlow onboardingStepState = ((StepViewModel) this.stepViewModel$delegate.getValue()).onboardingStepState;
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            StepStateCollector stepStateCollector = new StepStateCollector(this, null);
            Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
            // The collector instance is not stored; only the act of constructing it with the
            // lifecycle, the flow and StepStateCollector is needed.
            new LifecycleFlowCollector<>(lifecycle, onboardingStepState, stepStateCollector);
            ((ParkingPaymentViewModel) this.paymentViewModel$delegate.getValue()).kpnPayEnabled.observe(getViewLifecycleOwner(), new LiveDataObserver(5, new KpnPayEnabledObserver(this)));
            // Load the onboarding step in the view model's scope
            StepViewModel stepViewModel = (StepViewModel) this.stepViewModel$delegate.getValue();
            // The load runs in the step view model's scope, so it lives on past a view recreation
            // while the fragment's view model is kept.
            ViewFinder.launch(ViewModelKt.getViewModelScope(stepViewModel), null, 0, new LoadStepTask(stepViewModel, null), 3);
            // Each row gets its own listener class, built with this fragment and a numeric
            // selector whose meaning lies inside that class.
            parkingOnboardingSelectPaymentBinding.addCreditcardLayout.setOnClickListener(new ClickListener(this, 22));
            parkingOnboardingSelectPaymentBinding.addKpnPay.setOnClickListener(new DialogClickListener(this, 18));
            parkingOnboardingSelectPaymentBinding.addLaterBtn.setOnClickListener(new BackgroundCompletedClickListener(this, 15));
            parkingOnboardingSelectPaymentBinding.addSepaLayout.setOnClickListener(new ProfileSkipClickListener(this, 17));
            // Logged on every view creation, so returning to this screen with a new view logs the
            // step again.
            Analytics.logEvent("parkeren registreren", new StringParam("stap", "5 betaalmethode"));
        }
    }

    /**
     * The title depends on the activity-shared evEnabled value as it stands when the title is
     * asked for.
     */
    @Override
    public final String getPageTitle() {
        // areEqual against TRUE treats both null and FALSE as not EV, so an unset flag gives the
        // parking title; for example, null selects parking_enable_action.
        if (Intrinsics.areEqual(getViewModel().evEnabled.getValue(), Boolean.TRUE)) {
            String string = getString(R.string.enable_ev);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.enable_ev)");
            return string;
        }
        String string2 = getString(R.string.parking_enable_action);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.parking_enable_action)");
        return string2;
    }

    /**
     * The layout is inflated without attaching it to the parent, and every expected child is
     * checked before the binding is built.
     */
    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The container is passed only for layout parameters; false keeps the view detached so the
        // fragment machinery attaches it.
        View view = layoutInflater.inflate(R.layout.fragment_parking_onboarding_select_payment, viewGroup, false);
        int id;
        // Every view of the layout must be present; the first missing one is reported
        missingId:
        {
            // Each check sets id before the lookup, so on a break id holds the view that was not
            // found; for example, a missing addKpnPay leaves id equal to R.id.addKpnPay.
            id = R.id.MainHeader;
            NightmodeTextView mainHeader = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (mainHeader == null) {
                break missingId;
            }
            id = R.id.SepaText;
            NightmodeTextView sepaText = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (sepaText == null) {
                break missingId;
            }
            id = R.id.addCreditcardLayout;
            ConstraintLayout addCreditcardLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (addCreditcardLayout == null) {
                break missingId;
            }
            id = R.id.addKpnPay;
            ConstraintLayout addKpnPay = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (addKpnPay == null) {
                break missingId;
            }
            id = R.id.addLaterBtn;
            TextView addLaterBtn = (TextView) ViewFinder.findChildViewById(view, id);
            if (addLaterBtn == null) {
                break missingId;
            }
            id = R.id.addSepaLayout;
            ConstraintLayout addSepaLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (addSepaLayout == null) {
                break missingId;
            }
            id = R.id.amexIv;
            NightmodeImageView amexIv = (NightmodeImageView) ViewFinder.findChildViewById(view, id);
            if (amexIv == null) {
                break missingId;
            }
            id = R.id.arrowIv;
            ImageView arrowIv = (ImageView) ViewFinder.findChildViewById(view, id);
            if (arrowIv == null) {
                break missingId;
            }
            id = R.id.arrowIv2;
            ImageView arrowIv2 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (arrowIv2 == null) {
                break missingId;
            }
            id = R.id.arrowIv3;
            ImageView arrowIv3 = (ImageView) ViewFinder.findChildViewById(view, id);
            if (arrowIv3 == null) {
                break missingId;
            }
            id = R.id.border1;
            NightmodeView border1 = (NightmodeView) ViewFinder.findChildViewById(view, id);
            if (border1 == null) {
                break missingId;
            }
            id = R.id.border2;
            NightmodeView border2 = (NightmodeView) ViewFinder.findChildViewById(view, id);
            if (border2 == null) {
                break missingId;
            }
            id = R.id.border3;
            NightmodeView border3 = (NightmodeView) ViewFinder.findChildViewById(view, id);
            if (border3 == null) {
                break missingId;
            }
            id = R.id.border4;
            NightmodeView border4 = (NightmodeView) ViewFinder.findChildViewById(view, id);
            if (border4 == null) {
                break missingId;
            }
            id = R.id.bottomTv;
            NightmodeTextView bottomTv = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (bottomTv == null) {
                break missingId;
            }
            id = R.id.ccText;
            NightmodeTextView ccText = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (ccText == null) {
                break missingId;
            }
            id = R.id.cctv;
            NightmodeTextView cctv = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (cctv == null) {
                break missingId;
            }
            id = R.id.containerLayout;
            NightmodeConstraintLayout containerLayout = (NightmodeConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (containerLayout == null) {
                break missingId;
            }
            id = R.id.creditCardHeader;
            NightmodeTextView creditCardHeader = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (creditCardHeader == null) {
                break missingId;
            }
            id = R.id.kpnHeader;
            NightmodeTextView kpnHeader = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (kpnHeader == null) {
                break missingId;
            }
            id = R.id.kpnIc;
            NightmodeImageView kpnIc = (NightmodeImageView) ViewFinder.findChildViewById(view, id);
            if (kpnIc == null) {
                break missingId;
            }
            id = R.id.kpnText;
            NightmodeTextView kpnText = (NightmodeTextView) ViewFinder.findChildViewById(view, id);
            if (kpnText == null) {
                break missingId;
            }
            id = R.id.lockIv;
            ImageView lockIv = (ImageView) ViewFinder.findChildViewById(view, id);
            if (lockIv == null) {
                break missingId;
            }
            id = R.id.mastercardIv;
            NightmodeImageView mastercardIv = (NightmodeImageView) ViewFinder.findChildViewById(view, id);
            if (mastercardIv == null) {
                break missingId;
            }
            id = R.id.visaIv;
            NightmodeImageView visaIv = (NightmodeImageView) ViewFinder.findChildViewById(view, id);
            if (visaIv == null) {
                break missingId;
            }
            // Of the 25 views checked, only the root and the four clickable rows go into the
            // binding; the root must be a NightmodeScrollView or the cast throws
            // ClassCastException.
            return new ParkingOnboardingSelectPaymentBinding((NightmodeScrollView) view, addCreditcardLayout, addKpnPay, addLaterBtn, addSepaLayout);
        }
        // getResourceName turns the missing id into its full resource name, so the exception
        // message names the absent view instead of a number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
