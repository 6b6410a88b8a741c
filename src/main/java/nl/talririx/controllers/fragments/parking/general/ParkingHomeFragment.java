/*
 * Shows the parking home screen: it inflates and checks the layout into a binding, wires the row
 * buttons to click listeners and keeps the payment row in step with the saved payment setting. The
 * ParkingViewModel comes lazily from the hosting activity's store, and its parkingFlow is
 * collected for the life of the view. On view creation the logged-in customer is reloaded through
 * the Parking4411Service singleton with a callback. onViewCreated keeps the REFRESH_PAYMENT_METHOD
 * flag set when it was set, so the following onResume reloads again and refreshes the payment row
 * afterwards.
 */
package nl.talririx.controllers.fragments.parking.general;

import a1.ViewFinder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;


import base.BaseBindingFragment;

import databinding.FragmentParkingHomeBinding;

import nl.talririx.parking.domain.repository.ParkingRepository;

import kotlin.Unit;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.MainActivityClickListener;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.parking.ParkingSettingsNormalLayout;
import nl.talririx.views.parking.ParkingSettingsPaymentAlertLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

import parkinghome.ParkingHomeCollector;
import parkinghome.ParkingHomeFirstClickListener;
import parkinghome.ParkingHomeSecondClickListener;
import parkinghome.ParkingHomeThirdClickListener;

import nl.talririx.parking.domain.model.ParkingPaymentMethod;

import images.ImageClickListener;

import clicks.ClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlin.jvm.functions.Function0;

import lifecycleflow.LifecycleFlowCollector;

import flows.ParkingFlow;

import viewmodels.ParkingViewModel;

import app.singleton.SingletonHolder;

public final class ParkingHomeFragment extends BaseBindingFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Resolved on the first getValue; the view model lives in the activity's ViewModelStore, so it
     * outlives this fragment and is shared with other code using the same activity store.
     */
    public final ViewModelLazy viewModel$delegate;
    public boolean flag;

    public ParkingHomeFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ParkingViewModel.class);
        ActivityViewModelStoreSupplier storeSupplier = new ActivityViewModelStoreSupplier(this);
        Fragment fragment = this;
        ViewModelCreationExtrasSupplier extrasSupplier = new ViewModelCreationExtrasSupplier(fragment);
        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(fragment);
        // The three suppliers only call requireActivity when invoked, so building the lazy here in
        // the constructor is fine, but the first getValue must happen while the fragment is
        // attached, or requireActivity throws IllegalStateException.
        this.viewModel$delegate = ViewFinder.createViewModelLazy(fragment, viewModelClass, storeSupplier, extrasSupplier, factorySupplier);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getActivity can be null if the fragment is detached, so the title is set only when an
        // activity exists.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(getPageTitle());
        }
        ((ParkingViewModel) this.viewModel$delegate.getValue()).sendAlert();
        Context context = getContext();
        // The flag is read here after onViewCreated has restored it, so a refresh requested before
        // the view was built is still acted on.
        if (context != null && AppSettings.REFRESH_PAYMENT_METHOD.getBoolean(context)) {
            // The reload is asynchronous to this method; the callback below runs when it completes
            // and updatePaymentMethod re-checks context and binding, so it does nothing if the
            // fragment has lost its view by then.
            SingletonHolder componentHolder = Parking4411Service.Companion;
            Context requireContext = requireContext();
            // Refreshes the payment method row once the customer has been reloaded
            final class RefreshPaymentMethodCallback extends Lambda implements Function0 {
                RefreshPaymentMethodCallback() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    // updatePaymentMethod also clears REFRESH_PAYMENT_METHOD, so the next resume
                    // does not reload again unless the flag is set anew.
                    updatePaymentMethod();
                    return Unit.INSTANCE;
                }
            }
            ((Parking4411Service) componentHolder.getInstance(requireContext)).updateLoggedInCustomer(new RefreshPaymentMethodCallback());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Reloads the customer on every view creation; the callback below then decides whether the
        // user may stay on this screen.
        SingletonHolder componentHolder = Parking4411Service.Companion;
        Context context = view.getContext();
        // Leaves parking when no customer is known after reloading
        final class CustomerCheckCallback extends Lambda implements Function0 {
            CustomerCheckCallback() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ParkingHomeFragment parkingHomeFragment = ParkingHomeFragment.this;
                Context viewContext = view.getContext();
                // The reload may finish after the fragment was removed, so the customer check is
                // skipped unless the fragment is still added.
                if (parkingHomeFragment.isAdded()) {
                    CharSequence customerId = ParkingRepository.Companion.getInstance(viewContext).getCustomerNumber();
                    Object obj = null;
                    // obj becomes non-null exactly when the stored customer number is null or has
                    // length zero, for example "" leads to handleMissingCustomer.
                    if (customerId == null || customerId.length() == 0) {
                        obj = 1;
                    }
                    if (obj != null) {
                        parkingHomeFragment.handleMissingCustomer();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        ((Parking4411Service) componentHolder.getInstance(context)).updateLoggedInCustomer(new CustomerCheckCallback());
        // getBinding is re-read and null-checked before each button, so a missing binding or view
        // just leaves that button without a listener.
        FragmentParkingHomeBinding fragmentParkingHomeBinding = (FragmentParkingHomeBinding) getBinding();
        if (fragmentParkingHomeBinding != null) {
            ParkingSettingsNormalLayout activeParkingSessionBtn = fragmentParkingHomeBinding.activeParkingSessionBtn;
            if (activeParkingSessionBtn != null) {
                // The same listener class serves activeParkingSessionBtn and supportBtn, told
                // apart only by the integer passed as the second argument, 0 here and 1 there.
                activeParkingSessionBtn.setOnClickListener(new ParkingHomeFirstClickListener(this, 0));
            }
        }
        fragmentParkingHomeBinding = (FragmentParkingHomeBinding) getBinding();
        if (fragmentParkingHomeBinding != null) {
            SettingsNormalLayout licensePlatesBtn = fragmentParkingHomeBinding.licensePlatesBtn;
            if (licensePlatesBtn != null) {
                licensePlatesBtn.setOnClickListener(new ParkingHomeSecondClickListener(this, 0));
            }
        }
        fragmentParkingHomeBinding = (FragmentParkingHomeBinding) getBinding();
        if (fragmentParkingHomeBinding != null) {
            SettingsNormalLayout parkingHistoryBtn = fragmentParkingHomeBinding.parkingHistoryBtn;
            if (parkingHistoryBtn != null) {
                parkingHistoryBtn.setOnClickListener(new ParkingHomeThirdClickListener(this, 0));
            }
        }
        fragmentParkingHomeBinding = (FragmentParkingHomeBinding) getBinding();
        if (fragmentParkingHomeBinding != null) {
            SettingsNormalLayout howDoesItWorkBtn = fragmentParkingHomeBinding.howDoesItWorkBtn;
            if (howDoesItWorkBtn != null) {
                howDoesItWorkBtn.setOnClickListener(new ClickListener(this, 16));
            }
        }
        fragmentParkingHomeBinding = (FragmentParkingHomeBinding) getBinding();
        if (fragmentParkingHomeBinding != null) {
            SettingsNormalLayout supportBtn = fragmentParkingHomeBinding.supportBtn;
            if (supportBtn != null) {
                supportBtn.setOnClickListener(new ParkingHomeFirstClickListener(this, 1));
            }
        }
        fragmentParkingHomeBinding = (FragmentParkingHomeBinding) getBinding();
        if (fragmentParkingHomeBinding != null) {
            View disableParkingButton = fragmentParkingHomeBinding.disableParkingButton;
            if (disableParkingButton != null) {
                disableParkingButton.setOnClickListener(new ParkingHomeSecondClickListener(this, 1));
            }
        }
        // updatePaymentMethod always resets REFRESH_PAYMENT_METHOD to false, so the old value is
        // captured first and written back as true afterwards, leaving the pending refresh for
        // onResume.
        boolean refreshPending = AppSettings.REFRESH_PAYMENT_METHOD.getBoolean(context);
        updatePaymentMethod();
        if (refreshPending) {
            AppSettings.REFRESH_PAYMENT_METHOD.setBoolean(context, true);
        }
        ParkingFlow parkingFlow = ((ParkingViewModel) this.viewModel$delegate.getValue()).parkingFlow;
        ParkingHomeCollector collector = new ParkingHomeCollector(this, null);
        Lifecycle lifecycle = getViewLifecycleOwner().getLifecycle();
        // Collection is bound to the view lifecycle, so it ends when the view is destroyed.
        new LifecycleFlowCollector<>(lifecycle, parkingFlow, collector);
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.common_parking);
        return string;
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment machinery adds the returned root view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_parking_home, viewGroup, false);
        // i always holds the id of the view being looked up, so if any lookup returns null the
        // exception below names that view, for example R.id.paymentBtn when only the payment row
        // is missing.
        int i = R.id.activeParkingSessionBtn;
        ParkingSettingsNormalLayout parkingSettingsNormalLayout = (ParkingSettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.activeParkingSessionBtn);
        if (parkingSettingsNormalLayout != null) {
            i = R.id.addPaymentAlertBtn;
            ParkingSettingsPaymentAlertLayout parkingSettingsPaymentAlertLayout = (ParkingSettingsPaymentAlertLayout) ViewFinder.findChildViewById(inflate, R.id.addPaymentAlertBtn);
            if (parkingSettingsPaymentAlertLayout != null) {
                i = R.id.disableParkingButton;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.disableParkingButton);
                if (textView != null) {
                    i = R.id.howDoesItWorkBtn;
                    SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.howDoesItWorkBtn);
                    if (settingsNormalLayout != null) {
                        i = R.id.licensePlatesBtn;
                        SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.licensePlatesBtn);
                        if (settingsNormalLayout2 != null) {
                            i = R.id.mainLayout;
                            // mainLayout is required to exist but is not kept in the binding.
                            if (((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.mainLayout)) != null) {
                                i = R.id.parkingHistoryBtn;
                                SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.parkingHistoryBtn);
                                if (settingsNormalLayout3 != null) {
                                    i = R.id.paymentBtn;
                                    SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.paymentBtn);
                                    if (settingsNormalLayout4 != null) {
                                        i = R.id.supportBtn;
                                        SettingsNormalLayout settingsNormalLayout5 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.supportBtn);
                                        if (settingsNormalLayout5 != null) {
                                            // The root is cast to NightmodeScrollView, so the
                                            // layout's root element must be that type or a
                                            // ClassCastException follows.
                                            return new FragmentParkingHomeBinding((NightmodeScrollView) inflate, parkingSettingsNormalLayout, parkingSettingsPaymentAlertLayout, textView, settingsNormalLayout, settingsNormalLayout2, settingsNormalLayout3, settingsNormalLayout4, settingsNormalLayout5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, giving a readable message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Rebuilds the payment row from the saved PAYMENT_METHOD string and clears the pending refresh
     * flag; with no context it does nothing, not even clear the flag.
     */
    public final void updatePaymentMethod() {
        Context context = getContext();
        if (context != null) {
            AppSettings.REFRESH_PAYMENT_METHOD.setBoolean(context, false);
            String savedMethod = AppSettings.PAYMENT_METHOD.getString(context);
            // A missing setting is treated as empty, so null and "" both take the add-payment
            // branch below.
            if (savedMethod == null) {
                savedMethod = "";
            }
            // Trimmed before both checks and before being passed to the listeners, so "  " counts
            // as empty and " SEPA " would be passed as "SEPA".
            CharSequence paymentMethod = savedMethod.trim();
            Object obj = null;
            if (paymentMethod.length() == 0) {
                obj = 1;
            }
            int i = R.string.parking_add_payment_method_action;
            // Intrinsics.areEqual is a null-safe equals; the row asks to add a method when the
            // value is empty or equals the NONE value, and otherwise shows the payment method
            // label with a listener carrying the trimmed value.
            if (obj != null || Intrinsics.areEqual(paymentMethod, ParkingPaymentMethod.NONE.getValue())) {
                FragmentParkingHomeBinding binding = (FragmentParkingHomeBinding) getBinding();
                if (binding != null) {
                    SettingsNormalLayout paymentBtn = binding.paymentBtn;
                    if (paymentBtn != null) {
                        String string = context.getString(i);
                        paymentBtn.setPrimaryText(string);
                    }
                }
                binding = (FragmentParkingHomeBinding) getBinding();
                if (binding != null) {
                    SettingsNormalLayout paymentBtn = binding.paymentBtn;
                    if (paymentBtn != null) {
                        paymentBtn.setOnClickListener(new ParkingHomeThirdClickListener(this, 1));
                    }
                }
            } else {
                FragmentParkingHomeBinding fragmentParkingHomeBinding = (FragmentParkingHomeBinding) getBinding();
                if (fragmentParkingHomeBinding != null) {
                    SettingsNormalLayout paymentBtn = fragmentParkingHomeBinding.paymentBtn;
                    if (paymentBtn != null) {
                        String string2 = context.getString(R.string.payment_method);
                        paymentBtn.setPrimaryText(string2);
                    }
                }
                fragmentParkingHomeBinding = (FragmentParkingHomeBinding) getBinding();
                if (fragmentParkingHomeBinding != null) {
                    SettingsNormalLayout paymentBtn = fragmentParkingHomeBinding.paymentBtn;
                    if (paymentBtn != null) {
                        paymentBtn.setOnClickListener(new MainActivityClickListener(17, this, paymentMethod));
                    }
                }
            }
            // The payment alert button gets a listener in both branches, always with the same
            // trimmed value, empty or not.
            FragmentParkingHomeBinding fragmentParkingHomeBinding2 = (FragmentParkingHomeBinding) getBinding();
            if (fragmentParkingHomeBinding2 != null) {
                ParkingSettingsPaymentAlertLayout addPaymentAlertBtn = fragmentParkingHomeBinding2.addPaymentAlertBtn;
                if (addPaymentAlertBtn != null) {
                    addPaymentAlertBtn.setOnClickListener(new ImageClickListener(15, this, paymentMethod));
                }
            }
        }
    }

    // Opens the screen matching the given payment type
    public final void navigateToPaymentMethod(String paymentType) {
        // TWIKEY and SEPA share one destination; any value not matched, including null or an empty
        // string, falls through to the general payment screen.
        if (Intrinsics.areEqual(paymentType, ParkingPaymentMethod.TWIKEY.getValue()) ? true : Intrinsics.areEqual(paymentType, ParkingPaymentMethod.SEPA.getValue())) {
            ViewFinder.findNavController(this).navigate(R.id.action_parkingHomeFragment_to_parkingSepaAddedFragment);
        } else if (Intrinsics.areEqual(paymentType, ParkingPaymentMethod.CREDITCARD.getValue())) {
            ViewFinder.findNavController(this).navigate(R.id.action_parkingHomeFragment_to_parkingCreditcardAddedFragment);
        } else if (Intrinsics.areEqual(paymentType, ParkingPaymentMethod.TELCO.getValue())) {
            ViewFinder.findNavController(this).navigate(R.id.action_parkingHomeFragment_to_parkingPaymentKpnAddedFragment);
        } else {
            ViewFinder.findNavController(this).navigate(R.id.action_parkingHomeFragment_to_parkingPaymentFragment);
        }
    }

    public final void handleMissingCustomer() {
        Activity activity = getActivity();
        if (activity != null) {
            // A finishing activity is treated as absent, so nothing is scheduled on it.
            if (activity.isFinishing()) {
                activity = null;
            }
            if (activity != null) {
                // runOnUiThread runs the task at once when already on the main thread and
                // otherwise posts it there, so the reload callback may call this from either
                // thread.
                activity.runOnUiThread(new nl.talririx.controllers.activities.socrates.SocratesScreenTask(activity, 19));
            }
        }
    }
}
