/*
 * Builds a payment-method page whose layout holds a loader container. A ParkingPaymentViewModel is
 * obtained through the three activity getters, so it is scoped to the hosting activity. Once the
 * view exists, the view model's kpnPayEnabledFlow is collected into a KpnPayEnabledCollector that
 * is bound to the view lifecycle, and then the view model is asked to refresh.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.fragment.app.FragmentViewModelLazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import bindings.ParkingAddPaymentKpnBinding;

import lifecycleflow.LifecycleFlowCollector;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.Flow;

import nl.talririx.R;

import parkingpayment.KpnPayEnabledCollector;
import base.BaseBindingFragment;
import androidx.viewbinding.ViewBindings;

public final class ParkingAddPaymentKpnFragment extends BaseBindingFragment {
    /**
     * The store, extras and factory all come from the activity, so every fragment of that activity
     * that asks for ParkingPaymentViewModel gets the same instance. The lazy creates it on the
     * first getValue(), which needs the fragment attached.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingPaymentViewModel.class), new ParkingAddPaymentKpnFragment$ActivityViewModelStoreGetter(this), new ParkingAddPaymentKpnFragment$ActivityCreationExtrasGetter(this), new ParkingAddPaymentKpnFragment$ActivityViewModelFactoryGetter(this));

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Flow kpnPayEnabledFlow = ((ParkingPaymentViewModel) this.viewModel.getValue()).kpnPayEnabledFlow;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        KpnPayEnabledCollector kpnPayEnabledCollector = new KpnPayEnabledCollector(this, null);
        // The view's lifecycle bounds collection, not the fragment's, because the view can be
        // destroyed and rebuilt while the fragment instance lives on.
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycleOwner.lifecycle");
        // The collector is wired up before refresh() is called on the next line, so it is already
        // in place when the refresh is requested.
        new LifecycleFlowCollector<>(lifecycle, kpnPayEnabledFlow, kpnPayEnabledCollector);
        ((ParkingPaymentViewModel) this.viewModel.getValue()).refresh();
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated without a parent. The root is later cast to ConstraintLayout, so the layout
        // root must be one.
        View view = layoutInflater.inflate(R.layout.fragment_parking_add_kpn, null, false);
        int id = R.id.loader;
        // The loader is only checked for presence and is not kept in the binding. id always names
        // the view being looked up, so the exception reports the first missing one: with the
        // loader present but loaderContainer absent, the message ends with the resource name of
        // R.id.loaderContainer.
        if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.loader) != null) {
            id = R.id.loaderContainer;
            ConstraintLayout loaderContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.loaderContainer);
            if (loaderContainer != null) {
                return new ParkingAddPaymentKpnBinding((ConstraintLayout) view, loaderContainer);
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
