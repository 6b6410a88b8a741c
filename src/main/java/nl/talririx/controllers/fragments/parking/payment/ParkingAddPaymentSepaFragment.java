/*
 * Shows a SEPA number screen with change and remove actions. The constructor builds a lazy owner
 * chain that scopes ParkingAddPaymentSepaViewModel to this fragment: a fragment provider, a
 * store-owner lazy, and then the store, extras and factory getters. onViewCreated attaches the two
 * action listeners, asks the view model to load the payment, and forces the loading state through
 * updateSepaState. It then collects sepaStateFlow into a SimpleOverlay bound to the view
 * lifecycle. updateSepaState switches between the loader and the displayed number, and records
 * which one is shown in AppSettings.sepaPreference.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.fragment.app.FragmentViewModelLazyKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;

import bindings.ParkingAddPaymentSepaBinding;

import clicks.SepaClickListener;

import lifecycleflow.LifecycleFlowCollector;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import dialogs.DialogClickListener;

import kotlinx.coroutines.flow.Flow;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.SepaFormatTextView;

import parkingpayment.ParkingAddPaymentSepaViewModel;
import parkingpayment.SimpleOverlay;

import app.prefs.PreferenceValue;

import settings.AppSettings;
import androidx.viewbinding.ViewBindings;

public final class ParkingAddPaymentSepaFragment extends BaseBindingFragment {
    public final ViewModelLazy viewModel;

    public ParkingAddPaymentSepaFragment() {
        ParkingAddPaymentSepaFragment$FragmentProvider parkingAddPaymentSepaFragment$FragmentProvider = new ParkingAddPaymentSepaFragment$FragmentProvider(this);
        // One lazy wraps the provider, so the store, extras and factory getters all see the same
        // owner, which resolves to this fragment on first use.
        Lazy lazyOwner = LazyKt.lazy(new ParkingAddPaymentSepaFragment$StoreOwnerProvider(parkingAddPaymentSepaFragment$FragmentProvider));
        // Nothing is created here. The view model is built on the first viewModel.getValue() call,
        // such as the loadSepaPayment call in onViewCreated.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingAddPaymentSepaViewModel.class), new ParkingAddPaymentSepaFragment$ViewModelStoreGetter(lazyOwner), new ParkingAddPaymentSepaFragment$CreationExtrasGetter(lazyOwner), new ParkingAddPaymentSepaFragment$ViewModelFactoryGetter(this, lazyOwner));
    }

    /**
     * Returns the binding it updated, or null when there is no binding; in that case nothing
     * changes, not even the preference. visible=true hides the loader and shows result together
     * with the verified label. visible=false shows the loader and hides both, leaving the earlier
     * text of sepaNumber in place.
     */
    public final ParkingAddPaymentSepaBinding updateSepaState(Context context, String result, boolean visible) {
        ParkingAddPaymentSepaBinding binding = (ParkingAddPaymentSepaBinding) getBinding();
        if (binding != null) {
            if (visible) {
                binding.loaderContainer.setVisibility(View.GONE);
                binding.sepaNumber.setText(result);
                binding.ibanVerified.setVisibility(View.VISIBLE);
                binding.sepaNumber.setVisibility(View.VISIBLE);
            } else {
                binding.loaderContainer.setVisibility(View.VISIBLE);
                binding.ibanVerified.setVisibility(View.GONE);
                binding.sepaNumber.setVisibility(View.GONE);
            }
            // Written on every call that has a binding, so the preference follows the last state
            // shown; the reset in onViewCreated writes false.
            AppSettings.sepaPreference.set(context, visible);
        } else {
            binding = null;
        }
        return binding;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView changePaymentMethod;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // Both listeners are attached only when getContext() is non-null. The remove listener also
        // receives that context, the root view and this fragment.
        if (context != null) {
            ParkingAddPaymentSepaBinding binding = (ParkingAddPaymentSepaBinding) getBinding();
            if (binding != null && (changePaymentMethod = binding.changePaymentMethod) != null) {
                changePaymentMethod.setOnClickListener(new DialogClickListener(this, 19));
            }
            ParkingAddPaymentSepaBinding binding2 = (ParkingAddPaymentSepaBinding) getBinding();
            // The binding is read again here. A null binding or button leaves the remove action
            // without a listener and raises no error.
            TextView textView = binding2 != null ? binding2.removePaymentMethod : null;
            if (textView != null) {
                textView.setOnClickListener(new SepaClickListener(1, view, this, context));
            }
        }
        ((ParkingAddPaymentSepaViewModel) this.viewModel.getValue()).loadSepaPayment();
        Context context_2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context_2, "view.context");
        // On every view creation this puts the screen into its loading state with an empty number
        // and writes false to the preference, before anything from sepaStateFlow is collected.
        updateSepaState(context_2, "", false);
        Context context_3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context_3, "view.context");
        Flow sepaStateFlow = ((ParkingAddPaymentSepaViewModel) this.viewModel.getValue()).sepaStateFlow;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        SimpleOverlay simpleOverlay = new SimpleOverlay(this, context_3, null);
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
        // Collection is tied to the view lifecycle and set up after the reset above, so the reset
        // always comes first and collection stops when the view is destroyed.
        new LifecycleFlowCollector<>(lifecycle, sepaStateFlow, simpleOverlay);
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated without a parent. The root is cast to ConstraintLayout for the binding, so the
        // layout root must be one or the cast throws ClassCastException.
        View view = layoutInflater.inflate(R.layout.fragment_parking_add_payment_sepa, null, false);
        // Lookups run in a fixed order and id is set before each one, so the exception names the
        // first missing view. For example, if only sepaContainer is absent, the chain stops there
        // and the message ends with the resource name of R.id.sepaContainer.
        int id = R.id.changePaymentMethod;
        TextView changePaymentMethod = (TextView) ViewBindings.findChildViewById(view, R.id.changePaymentMethod);
        if (changePaymentMethod != null) {
            id = R.id.ibanVerified;
            TextView ibanVerified = (TextView) ViewBindings.findChildViewById(view, R.id.ibanVerified);
            if (ibanVerified != null) {
                id = R.id.loaderContainer;
                LinearLayout loaderContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.loaderContainer);
                if (loaderContainer != null) {
                    id = R.id.mainHeader;
                    // mainHeader and view2 through view5 must exist, but they are only checked and
                    // are not passed to the binding.
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.mainHeader) != null) {
                        id = R.id.removePaymentMethod;
                        TextView removePaymentMethod = (TextView) ViewBindings.findChildViewById(view, R.id.removePaymentMethod);
                        if (removePaymentMethod != null) {
                            id = R.id.sepaContainer;
                            FrameLayout sepaContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.sepaContainer);
                            if (sepaContainer != null) {
                                id = R.id.sepaNumber;
                                SepaFormatTextView sepaNumber = (SepaFormatTextView) ViewBindings.findChildViewById(view, R.id.sepaNumber);
                                if (sepaNumber != null) {
                                    id = R.id.view1;
                                    View view1 = ViewBindings.findChildViewById(view, R.id.view1);
                                    if (view1 != null) {
                                        id = R.id.view2;
                                        if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.view2) != null) {
                                            id = R.id.view3;
                                            if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.view3) != null) {
                                                id = R.id.view4;
                                                if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.view4) != null) {
                                                    id = R.id.view5;
                                                    if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.view5) != null) {
                                                        return new ParkingAddPaymentSepaBinding((ConstraintLayout) view, changePaymentMethod, ibanVerified, loaderContainer,
                                                                removePaymentMethod, sepaContainer, sepaNumber, view1);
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
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.payment_method);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.payment_method)");
        return string;
    }
}
