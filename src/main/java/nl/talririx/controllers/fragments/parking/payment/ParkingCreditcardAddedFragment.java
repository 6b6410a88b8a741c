/*
 * Shows the stored credit card for parking payment and wires its change and remove actions. The
 * constructor builds a lazily resolved view model whose store, extras and factory all come through
 * one shared Lazy owner, which is this fragment. setBinding inflates the layout and checks its
 * required views. onViewCreated attaches the click listeners, starts collecting the view model's
 * state against the view lifecycle and fills in the card id from settings. Every resume launches
 * the card-loading coroutine again in the view model's scope.
 */
package nl.talririx.controllers.fragments.parking.payment;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import databinding.FragmentParkingCreditcardAddedBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.ContextClickListener;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.nightmode.NightmodeScrollView;

import base.BaseBindingFragment;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.ProfileSkipClickListener;

import lifecycleflow.LifecycleFlowCollector;

import parkingpayment.LoadCreditcardCoroutine;
import parkingpayment.PaymentStateCollector;
import parkingpayment.ParkingCreditcardAddedViewModel;

import settings.AppSettings;

import streams.StateStream;

import kotlin.LazyKt;
import androidx.lifecycle.ViewModelKt;

public final class ParkingCreditcardAddedFragment extends BaseBindingFragment {
    public static final int NONE = 0;
    /**
     * Resolved on the first getValue call and reused afterwards, so onViewCreated and onResume see
     * the same model.
     */
    public final ViewModelLazy viewModel;

    public ParkingCreditcardAddedFragment() {
        super();
        // FragmentSupplier feeds ViewModelStoreOwnerSupplier, and LazyKt.lazy caches that result
        // so the owner is computed at most once.
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        Lazy owner = LazyKt.lazy(new ViewModelStoreOwnerSupplier(fragmentSupplier));
        // Passing the one owner Lazy to all three suppliers keeps the store, creation extras and
        // factory tied to the same owner.
        this.viewModel = ViewFinder.viewModelLazy(this, Reflection.getOrCreateKotlinClass(ParkingCreditcardAddedViewModel.class), new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(owner), new ViewModelFactorySupplier(this, owner));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ParkingCreditcardAddedViewModel model = (ParkingCreditcardAddedViewModel) this.viewModel.getValue();
        // Launched in the view model's scope rather than the fragment's, and launched anew on each
        // resume, not only the first.
        ViewFinder.launchCoroutine(ViewModelKt.getViewModelScope(model), null, 0, new LoadCreditcardCoroutine(model, null), 3);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        TextView textView;
        TextView removeView;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        FragmentParkingCreditcardAddedBinding binding = (FragmentParkingCreditcardAddedBinding) getBinding();
        // getBinding can return null; each listener is attached only when both the binding and its
        // view exist, otherwise the step is silently skipped.
        if (!(binding == null || (textView = binding.changePaymentMethod) == null)) {
            textView.setOnClickListener(new ProfileSkipClickListener(this, 18));
        }
        FragmentParkingCreditcardAddedBinding binding2 = (FragmentParkingCreditcardAddedBinding) getBinding();
        if (!(binding2 == null || (removeView = binding2.removePaymentMethod) == null)) {
            removeView.setOnClickListener(new ContextClickListener(18, context, this));
        }
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        StateStream state = ((ParkingCreditcardAddedViewModel) this.viewModel.getValue()).state;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The collector gets the view lifecycle, not the fragment lifecycle, together with the
        // state stream and a PaymentStateCollector built with this fragment and the view's
        // context.
        new LifecycleFlowCollector<>(viewLifecycleOwner.getLifecycle(), state, new PaymentStateCollector(this, context2, null));
        // When the setting is null the creditCardId text stays as the layout set it; otherwise the
        // id is trimmed first, so surrounding whitespace is never passed to decode.
        String cardId = AppSettings.CREDITCARD_ID.get(context2);
        if (cardId != null) {
            cardId = cardId.trim();
            FragmentParkingCreditcardAddedBinding binding3 = (FragmentParkingCreditcardAddedBinding) getBinding();
            TextView idView;
            if (binding3 != null) {
                idView = binding3.creditCardId;
            } else {
                idView = null;
            }
            if (idView != null) {
                idView.setText(xor.XorCipher.decode(cardId));
            }
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated with a null parent and attachToRoot false, so the root is not added to any
        // container here.
        View inflate = layoutInflater.inflate(R.layout.fragment_parking_creditcard_added, (ViewGroup) null, false);
        // i always holds the id being checked, so a failed lookup drops out of the nested checks
        // with i naming the first missing view; if creditCardId is absent, i is R.id.creditCardId
        // and the exception message ends with that id's resource name.
        int i = R.id.changePaymentMethod;
        TextView textView = (TextView) ViewFinder.findChildView(inflate, i);
        if (textView != null) {
            i = R.id.creditCardId;
            TextView textView2 = (TextView) ViewFinder.findChildView(inflate, i);
            if (textView2 != null) {
                i = R.id.creditCardVerifiedIcon;
                // The verified icon, verified text, header and view1 to view5 must exist but are
                // not kept; the binding stores only the root and the three text views.
                if (((ImageView) ViewFinder.findChildView(inflate, i)) != null) {
                    i = R.id.creditCardVerifiedText;
                    if (((TextView) ViewFinder.findChildView(inflate, i)) != null) {
                        i = R.id.header;
                        if (((TextView) ViewFinder.findChildView(inflate, i)) != null) {
                            i = R.id.removePaymentMethod;
                            TextView textView3 = (TextView) ViewFinder.findChildView(inflate, i);
                            if (textView3 != null) {
                                i = R.id.view1;
                                if (((NightmodeView) ViewFinder.findChildView(inflate, i)) != null) {
                                    i = R.id.view2;
                                    if (((NightmodeView) ViewFinder.findChildView(inflate, i)) != null) {
                                        i = R.id.view3;
                                        if (((NightmodeView) ViewFinder.findChildView(inflate, i)) != null) {
                                            i = R.id.view4;
                                            if (((NightmodeView) ViewFinder.findChildView(inflate, i)) != null) {
                                                i = R.id.view5;
                                                if (((NightmodeView) ViewFinder.findChildView(inflate, i)) != null) {
                                                    // The root is cast to NightmodeScrollView, so the
                                                    // layout's root must be of that type or a
                                                    // ClassCastException follows.
                                                    return new FragmentParkingCreditcardAddedBinding((NightmodeScrollView) inflate, textView, textView2, textView3);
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
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        // The page title is the payment_method string resource.
        String string = getString(R.string.payment_method);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.payment_method)");
        return string;
    }
}
