/*
 * Shows a payment-method picker with two tappable rows. One row navigates to the SEPA add screen.
 * The other opens a confirmation dialog whose confirm action requests a web login token and then
 * pops the back stack. Row views are found through getCachedView and kept in a map keyed by id,
 * and onDestroyView empties that map so a recreated view is not served references from the old
 * layout.
 */
package nl.talririx.controllers.fragments.parking.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.common.util.WebLoginCallback;
import app.core.ui.fragments.parking.payment.AddPaymentSepaArgs;
import app.core.ui.fragments.parking.payment.WebLoginOpenCallback;
import app.dialogs6.ConfirmationDialog;
import app.util.NavControllerKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.services.parking.Parking4411Api;

import androidx.navigation.fragment.NavHostFragment;

public final class ParkingPaymentFragment extends BaseFragment {
    /**
     * Id-to-view map. It is created on the first lookup and emptied when the view is destroyed.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching, because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(2131558705, viewGroup, false);
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.pick_payment_method);
        return string;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, getCachedView would keep returning views from the destroyed hierarchy
        // after the view is recreated.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((NightmodeConstraintLayout) getCachedView(R.id.addSepaLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // The arguments are the same fixed values on every click; none come from this
                // screen.
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(ParkingPaymentFragment.this), new AddPaymentSepaArgs(null, null, null, null, null, -1));
            }
        });
        ((NightmodeConstraintLayout) getCachedView(R.id.addCreditcardLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                Context context = view.getContext();
                String title = ParkingPaymentFragment.this.getString(2131954266);
                String message = ParkingPaymentFragment.this.getString(2131951728);
                String confirmLabel = ParkingPaymentFragment.this.getString(2131953333);
                String cancelLabel = ParkingPaymentFragment.this.getString(2131951919);
                // Requests a web login token, then leaves the payment screen
                final class OpenWebLoginAction extends Lambda<Unit> implements Function1<ConfirmationDialog, Unit> {
                    @Override
                    public Unit invoke(ConfirmationDialog dialog) {
                        Context viewContext = view.getContext();
                        WebLoginOpenCallback openCallback = new WebLoginOpenCallback(this, dialog);
                        // The token arrives asynchronously through WebLoginCallback, which wraps
                        // openCallback and gets the same view context as the request.
                        Parking4411Api.INSTANCE.getWebLoginToken(viewContext, new WebLoginCallback(viewContext, true, openCallback));
                        // Pops right after starting the request, without waiting for the callback.
                        // With inclusive false, the given destination stays on the stack.
                        NavHostFragment.findNavController(ParkingPaymentFragment.this).popBackStack(2131363627, false);
                        return Unit.INSTANCE;
                    }

                    public OpenWebLoginAction() {
                        super(1);
                    }
                }
                OpenWebLoginAction onConfirm = new OpenWebLoginAction();
                // Only a confirm action is passed. The cancel label is shown, but no cancel
                // handler is supplied.
                new ConfirmationDialog(context, title, message, false, confirmLabel, cancelLabel, null, onConfirm, null, null).show();
            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View getCachedView(int id) {
        // Created lazily, so clearViewCache has to tolerate a null map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            // With no root view, either before onCreateView or after it is torn down, null is
            // returned and nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            // An id that is not found stores null, so later lookups for it repeat findViewById.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
